/*
 * A static getter that returns Material's filled image vector as the icon of the export-as-image
 * action.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ImageKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Icon of "Export as image": Material's Icons.Filled.Image.
 */
public final class ImageIcon {
    public static ImageVector get() {
        return ImageKt.getImage(Icons.Filled.INSTANCE);
    }
}
