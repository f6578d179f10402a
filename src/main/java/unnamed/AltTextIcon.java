/*
 * Gives Java access to the filled ImageSearch vector by calling its extension getter on the
 * Icons.Filled object.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ImageSearchKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Icon of "Add image alt-text": Material's Icons.Filled.ImageSearch.
 */
public final class AltTextIcon {
    public static ImageVector get() {
        return ImageSearchKt.getImageSearch(Icons.Filled.INSTANCE);
    }
}
