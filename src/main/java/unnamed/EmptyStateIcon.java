/*
 * Static getter for the filled PictureAsPdf vector, so Java UI code need not use the Kotlin
 * extension property.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.PictureAsPdfKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Icon of the empty PDF list: Material's Icons.Filled.PictureAsPdf.
 */
public final class EmptyStateIcon {
    public static ImageVector get() {
        return PictureAsPdfKt.getPictureAsPdf(Icons.Filled.INSTANCE);
    }
}
