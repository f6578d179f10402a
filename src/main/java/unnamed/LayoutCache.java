/*
 * Mutable store of one text's layout settings and results. Its fields are public and set by
 * callers, and nothing here recomputes them. The settings come from the constructor, density comes
 * later through setDensity, and paragraph and intrinsics start null.
 */
package unnamed;

import androidx.compose.ui.text.Paragraph;
import androidx.compose.ui.text.ParagraphIntrinsics;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.unit.ConstraintsKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.IntSizeKt;
import androidx.compose.ui.unit.LayoutDirection;

/**
 * The layout state of one text: its settings, and what the last layout derived from them. A
 * cachedWidth or cachedHeight of -1 means unknown.
 */
public final class LayoutCache {
   public String text;
   public TextStyleSpec style;
   public FontFamily.Resolver fontResolver;
   public int overflow;
   public boolean softWrap;
   public int maxLines;
   public int minLines;
   public Density density;
   public LayoutDirection layoutDirection;
   public Paragraph paragraph;
   public ParagraphIntrinsics intrinsics;
   public int cachedWidth = -1;
   public int cachedHeight = -1;
   /**
    * Packed Constraints and IntSize longs, both all-zero until a layout is recorded.
    */
   public long prevConstraints = ConstraintsKt.Constraints(0, 0, 0, 0);
   public long layoutSize = IntSizeKt.IntSize(0, 0);
   public boolean didOverflow;

   public LayoutCache(String text, TextStyleSpec style, FontFamily.Resolver fontResolver, int overflow, boolean softWrap, int maxLines, int minLines) {
      this.text = text;
      this.style = style;
      this.fontResolver = fontResolver;
      this.overflow = overflow;
      this.softWrap = softWrap;
      this.maxLines = maxLines;
      this.minLines = minLines;
   }

   public final void setDensity(Density density) {
      this.density = density;
   }
}
