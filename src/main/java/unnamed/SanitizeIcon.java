/*
 * Returns Material's CleaningServices vector; the icons library builds it on first read and
 * returns that same instance afterwards.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CleaningServicesKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Icon of "Remove hidden info (sanitize)": Material's Icons.Filled.CleaningServices.
 */
public final class SanitizeIcon {
    public static ImageVector get() {
        return CleaningServicesKt.getCleaningServices(Icons.Filled.INSTANCE);
    }
}
