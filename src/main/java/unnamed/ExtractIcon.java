/*
 * A static getter that returns Material's filled content-cut vector as the icon of the
 * page-extraction action.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ContentCutKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Icon of "Extract pages": Material's Icons.Filled.ContentCut.
 */
public final class ExtractIcon {
    public static ImageVector get() {
        return ContentCutKt.getContentCut(Icons.Filled.INSTANCE);
    }
}
