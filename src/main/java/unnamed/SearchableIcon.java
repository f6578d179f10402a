/*
 * Returns the auto-mirrored ManageSearch vector, drawn flipped in right-to-left layouts and built
 * only once by the icons library.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ManageSearchKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Icon of "Make searchable (server OCR)": Material's Icons.AutoMirrored.Filled.ManageSearch.
 */
public final class SearchableIcon {
    public static ImageVector get() {
        return ManageSearchKt.getManageSearch(Icons.AutoMirrored.Filled.INSTANCE);
    }
}
