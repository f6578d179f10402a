/*
 * Gives Java code Material's filled Lock vector through its Kotlin extension getter on the
 * Icons.Filled object.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.LockKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Icon of "Protect with password": Material's Icons.Filled.Lock.
 */
public final class LockIcon {
    public static ImageVector get() {
        return LockKt.getLock(Icons.Filled.INSTANCE);
    }
}
