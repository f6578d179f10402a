/*
 * Static getter that hands Java UI code the filled Delete vector, so it need not call the Kotlin
 * extension property.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.DeleteKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Icon of "Delete this page": Material's Icons.Filled.Delete.
 */
public final class DeleteIcon {
    public static ImageVector get() {
        return DeleteKt.getDelete(Icons.Filled.INSTANCE);
    }
}
