/*
 * An immutable holder of one string; nothing can change text after construction.
 */
package unnamed;

import java.util.List;

/**
 * A text. The span styles and defaults its callers pass are not kept.
 */
public final class StyledText {
   public final String text;

   public StyledText(String text, List spanStyles, int defaults) {
      this.text = text;
   }
}
