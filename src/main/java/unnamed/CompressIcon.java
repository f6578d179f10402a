/*
 * Gives Java the filled Compress vector by passing Icons.Filled as the receiver of the extension
 * property's static getter.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CompressKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Icon of "Compress PDF": Material's Icons.Filled.Compress.
 */
public final class CompressIcon {
    public static ImageVector get() {
        return CompressKt.getCompress(Icons.Filled.INSTANCE);
    }
}
