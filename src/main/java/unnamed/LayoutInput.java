/*
 * Immutable set of the values one text layout was made from, so a result can report its inputs.
 * Every field is final and set once in the constructor; the placeholders list is stored as given,
 * so later changes to the caller's list show through.
 */
package unnamed;

import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import java.util.List;

/**
 * Everything a text layout was made from.
 */
public final class LayoutInput {
   public final StyledText text;
   public final TextStyleSpec style;
   public final List placeholders;
   public final int maxLines;
   public final boolean softWrap;
   public final int overflow;
   public final Density density;
   public final LayoutDirection layoutDirection;
   public final FontFamily.Resolver fontResolver;
   /**
    * Constraints packed into one long, as Compose's Constraints value class stores them.
    */
   public final long constraints;

   public LayoutInput(StyledText text, TextStyleSpec style, List placeholders, int maxLines, boolean softWrap, int overflow, Density density, LayoutDirection layoutDirection, FontFamily.Resolver fontResolver, long constraints) {
      this.text = text;
      this.style = style;
      this.placeholders = placeholders;
      this.maxLines = maxLines;
      this.softWrap = softWrap;
      this.overflow = overflow;
      this.density = density;
      this.layoutDirection = layoutDirection;
      this.fontResolver = fontResolver;
      this.constraints = constraints;
   }
}
