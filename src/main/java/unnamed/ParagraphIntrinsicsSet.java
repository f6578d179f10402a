/*
 * The constructor body is empty, so any text, style, placeholders, density or font resolver gives
 * an instance like every other.
 */
package unnamed;

import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.unit.Density;

import java.util.List;

/**
 * The intrinsic measures of a text's paragraphs: what they are measured from. Nothing reads them
 * back, so the values are not kept.
 */
public final class ParagraphIntrinsicsSet {
   public ParagraphIntrinsicsSet(StyledText text, TextStyleSpec style, List placeholders, Density density, FontFamily.Resolver fontResolver) {
   }
}
