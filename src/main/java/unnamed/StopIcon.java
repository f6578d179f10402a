/*
 * Calls the Kotlin property's getter with the filled Material set to get the Stop vector on each
 * get call.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.StopKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Icon of the Stop button: Material's Icons.Filled.Stop.
 */
public final class StopIcon {
    public static ImageVector get() {
        return StopKt.getStop(Icons.Filled.INSTANCE);
    }
}
