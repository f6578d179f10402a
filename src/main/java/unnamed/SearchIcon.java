/*
 * Returns Material's Search vector, which the library creates the first time it is read and shares
 * afterwards.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.SearchKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Icon of "Search all PDFs": Material's Icons.Filled.Search.
 */
public final class SearchIcon {
    public static ImageVector get() {
        return SearchKt.getSearch(Icons.Filled.INSTANCE);
    }
}
