/*
 * Exposes Material 3's typography composition local as a static field, so Java composables can
 * read it or provide another Typography.
 */
package unnamed;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/**
 * The typography that the theme hands down to the components below it (Material 3's own local).
 */
public final class TypeScaleLocal {
    public static final ProvidableCompositionLocal<Typography> KEY = TypographyKt.getLocalTypography();
}
