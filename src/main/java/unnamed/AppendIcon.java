/*
 * Exposes the filled PostAdd vector to Java through one static method that calls the extension
 * getter on Icons.Filled.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.PostAddKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Icon of "Append Office/image": Material's Icons.Filled.PostAdd.
 */
public final class AppendIcon {
    public static ImageVector get() {
        return PostAddKt.getPostAdd(Icons.Filled.INSTANCE);
    }
}
