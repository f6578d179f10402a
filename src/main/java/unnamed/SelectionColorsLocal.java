/*
 * Exposes Compose's text selection colour composition local to Java as one static field.
 */
package unnamed;

import androidx.compose.foundation.text.selection.TextSelectionColors;
import androidx.compose.foundation.text.selection.TextSelectionColorsKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/**
 * The text selection colours that the theme hands down to the components below it (Material 3's own local).
 */
public final class SelectionColorsLocal {
    /**
     * Read once when the class loads; providing a value under it reaches the components below.
     */
    public static final ProvidableCompositionLocal<TextSelectionColors> KEY = TextSelectionColorsKt.getLocalTextSelectionColors();
}
