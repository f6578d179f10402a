/*
 * Hands back Material's VisibilityOff vector, which the library creates on first access and reuses
 * on every later call.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.VisibilityOffKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Icon of "Search & redact a term": Material's Icons.Filled.VisibilityOff.
 */
public final class RedactIcon {
    public static ImageVector get() {
        return VisibilityOffKt.getVisibilityOff(Icons.Filled.INSTANCE);
    }
}
