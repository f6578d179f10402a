/*
 * Keeps the ripple library's ripple-theme composition local in a static field, so Java code can
 * provide or read the ripple theme.
 */
package unnamed;

import androidx.compose.material.ripple.RippleTheme;
import androidx.compose.material.ripple.RippleThemeKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/**
 * The ripple theme that the theme hands down to the components below it (Material 3's own local).
 */
public final class IndicationThemeLocal {
    public static final ProvidableCompositionLocal<RippleTheme> KEY = RippleThemeKt.getLocalRippleTheme();
}
