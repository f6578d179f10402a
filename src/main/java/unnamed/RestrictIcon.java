/*
 * Returns Material's EditOff vector, built lazily by the icons library and shared by every caller
 * after that.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.EditOffKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Icon of "Restrict editing": Material's Icons.Filled.EditOff.
 */
public final class RestrictIcon {
    public static ImageVector get() {
        return EditOffKt.getEditOff(Icons.Filled.INSTANCE);
    }
}
