/*
 * Static getter for the filled Straighten vector, so Java callers need not reach the Kotlin
 * extension property.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.StraightenKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Icon of "Deskew": Material's Icons.Filled.Straighten.
 */
public final class DeskewIcon {
    public static ImageVector get() {
        return StraightenKt.getStraighten(Icons.Filled.INSTANCE);
    }
}
