/*
 * Each call asks the Material icons library for the filled LockOpen vector; this class keeps no
 * copy of its own.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.LockOpenKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Icon of "Remove password": Material's Icons.Filled.LockOpen.
 */
public final class UnlockIcon {
    public static ImageVector get() {
        return LockOpenKt.getLockOpen(Icons.Filled.INSTANCE);
    }
}
