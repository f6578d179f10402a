/*
 * Calls the Kotlin property's getter with the filled Material set to get the Speed vector on each
 * get call.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.SpeedKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Icon of "Linearize (fast web view)": Material's Icons.Filled.Speed.
 */
public final class SpeedIcon {
    public static ImageVector get() {
        return SpeedKt.getSpeed(Icons.Filled.INSTANCE);
    }
}
