/*
 * Returns the library's GridView vector on each call, and this class keeps no state of its own.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.GridViewKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Icon of "N-up": Material's Icons.Filled.GridView.
 */
public final class NUpIcon {
    public static ImageVector get() {
        return GridViewKt.getGridView(Icons.Filled.INSTANCE);
    }
}
