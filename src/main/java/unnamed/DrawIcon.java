/*
 * Static getter for the filled Draw vector, so Java UI code can use it without the Kotlin
 * extension property.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.DrawKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Icon of "Draw on page": Material's Icons.Filled.Draw.
 */
public final class DrawIcon {
    public static ImageVector get() {
        return DrawKt.getDraw(Icons.Filled.INSTANCE);
    }
}
