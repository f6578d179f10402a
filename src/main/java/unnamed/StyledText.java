package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * A text with its span styles. Bit 1 of defaults (value 2) leaves the spans empty.
 */
public final class StyledText {
   public final String text;
   public final List spanStyles;

   public StyledText(String text, List spanStyles, int defaults) {
      this.text = text;
      this.spanStyles = (defaults & 2) != 0 || spanStyles == null ? Collections.emptyList() : spanStyles;
   }
}
