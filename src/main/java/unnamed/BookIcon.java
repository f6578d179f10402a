/*
 * Returns the MenuBook vector from the auto-mirrored filled set, so the book glyph flips in
 * right-to-left layouts. Icons.AutoMirrored.Filled is the receiver.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.MenuBookKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Icon of "Export to EPUB": Material's Icons.AutoMirrored.Filled.MenuBook.
 */
public final class BookIcon {
    public static ImageVector get() {
        return MenuBookKt.getMenuBook(Icons.AutoMirrored.Filled.INSTANCE);
    }
}
