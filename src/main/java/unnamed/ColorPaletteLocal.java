/*
 * Exposes Material 3's colour-scheme local as a static field, so Java code can read the current
 * ColorScheme inside a composition.
 */
package unnamed;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/**
 * The colour scheme that the theme hands down to the components below it (Material 3's own local).
 */
public final class ColorPaletteLocal {
    public static final ProvidableCompositionLocal<ColorScheme> KEY = ColorSchemeKt.getLocalColorScheme();
}
