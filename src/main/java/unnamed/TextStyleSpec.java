/*
 * An immutable style record; copy builds a new one from an existing style and replacement values,
 * choosing each field by one bit of a mask.
 */
package unnamed;

import androidx.compose.ui.text.font.FontWeight;

/**
 * The style text is laid out with: color, font size, weight, letter spacing, alignment and line
 * height. Colors and text units are packed longs as Compose packs them.
 */
public final class TextStyleSpec {
   /**
    * The fields are final, so a changed style always means a new instance, which is what copy
    * makes.
    */
   public final long color;
   public final long fontSize;
   public final FontWeight fontWeight;
   public final long letterSpacing;
   public final int textAlign;
   public final long lineHeight;

   public TextStyleSpec(long color, long fontSize, FontWeight fontWeight, long letterSpacing, int textAlign, long lineHeight) {
      this.color = color;
      this.fontSize = fontSize;
      this.fontWeight = fontWeight;
      this.letterSpacing = letterSpacing;
      this.textAlign = textAlign;
      this.lineHeight = lineHeight;
   }

   /**
    * A copy of style. Bit n of keep set keeps style's own value for argument n (color is 0), so
    * only the arguments whose bits are clear replace style's values.
    */
   public static TextStyleSpec copy(TextStyleSpec style, long color, long fontSize, FontWeight fontWeight, long letterSpacing, int textAlign, long lineHeight, int keep) {
      // Example: keep 33 (bits 1 and 32) keeps style's colour and line height and takes the other
      // four from the arguments; keep 0 takes all six from the arguments, and keep 63 copies style
      // unchanged.
      return new TextStyleSpec(
            (keep & 1) != 0 ? style.color : color,
            (keep & 2) != 0 ? style.fontSize : fontSize,
            (keep & 4) != 0 ? style.fontWeight : fontWeight,
            (keep & 8) != 0 ? style.letterSpacing : letterSpacing,
            (keep & 16) != 0 ? style.textAlign : textAlign,
            (keep & 32) != 0 ? style.lineHeight : lineHeight);
   }
}
