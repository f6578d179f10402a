/*
 * Returns the library's Bookmarks vector on each call, and this class keeps no state of its own.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.BookmarksKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Icon of "Outline / bookmarks": Material's Icons.Filled.Bookmarks.
 */
public final class OutlineIcon {
    public static ImageVector get() {
        return BookmarksKt.getBookmarks(Icons.Filled.INSTANCE);
    }
}
