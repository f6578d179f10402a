/*
 * A static getter that returns Material's filled collections vector as the icon of the
 * image-extraction action.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CollectionsKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Icon of "Extract images (ZIP)": Material's Icons.Filled.Collections.
 */
public final class ImagesIcon {
    public static ImageVector get() {
        return CollectionsKt.getCollections(Icons.Filled.INSTANCE);
    }
}
