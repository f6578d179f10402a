package unnamed;

import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.unit.Density;

import java.util.List;

/**
 * The intrinsic measures of a text's paragraphs: what they are measured from.
 */
public final class ParagraphIntrinsicsSet {
   public final StyledText text;
   public final TextStyleSpec style;
   public final List placeholders;
   public final Density density;
   public final FontFamily.Resolver fontResolver;

   public ParagraphIntrinsicsSet(StyledText text, TextStyleSpec style, List placeholders, Density density, FontFamily.Resolver fontResolver) {
      this.text = text;
      this.style = style;
      this.placeholders = placeholders;
      this.density = density;
      this.fontResolver = fontResolver;
   }
}
