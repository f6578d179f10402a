/*
 * A static getter that returns Material's filled history vector as the icon of the version-history
 * action.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.HistoryKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Icon of "Version history": Material's Icons.Filled.History.
 */
public final class HistoryIcon {
    public static ImageVector get() {
        return HistoryKt.getHistory(Icons.Filled.INSTANCE);
    }
}
