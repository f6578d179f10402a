/*
 * Returns the Filled Restore vector; repeated calls get the instance the library built the first
 * time.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.RestoreKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Icon of "Restore a version": Material's Icons.Filled.Restore.
 */
public final class RestoreIcon {
    public static ImageVector get() {
        return RestoreKt.getRestore(Icons.Filled.INSTANCE);
    }
}
