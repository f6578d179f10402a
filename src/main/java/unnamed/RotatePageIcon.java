package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.RotateRightKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Icon of "Rotate this page": Material's Icons.AutoMirrored.Filled.RotateRight.
 */
public final class RotatePageIcon {
    public static ImageVector get() {
        return RotateRightKt.getRotateRight(Icons.AutoMirrored.Filled.INSTANCE);
    }
}
