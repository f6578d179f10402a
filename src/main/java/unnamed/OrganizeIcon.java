/*
 * Returns the library's ViewModule vector on each call, and this class keeps no state of its own.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ViewModuleKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Icon of "Organize pages": Material's Icons.Filled.ViewModule.
 */
public final class OrganizeIcon {
    public static ImageVector get() {
        return ViewModuleKt.getViewModule(Icons.Filled.INSTANCE);
    }
}
