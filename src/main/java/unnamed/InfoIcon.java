/*
 * Gives Java callers Material's filled Info vector through its Kotlin extension getter, which
 * takes the Icons.Filled object as receiver.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.InfoKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Icon of "Document properties": Material's Icons.Filled.Info.
 */
public final class InfoIcon {
    public static ImageVector get() {
        return InfoKt.getInfo(Icons.Filled.INSTANCE);
    }
}
