/*
 * A static getter that returns Material's filled file-open vector as the icon of the Office import
 * action.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.FileOpenKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Icon of "Import Office file": Material's Icons.Filled.FileOpen.
 */
public final class ImportIcon {
    public static ImageVector get() {
        return FileOpenKt.getFileOpen(Icons.Filled.INSTANCE);
    }
}
