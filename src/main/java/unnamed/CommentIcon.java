/*
 * Returns the Comment vector from the auto-mirrored filled set, which flips in right-to-left
 * layouts, through its extension getter.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.CommentKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Icon of "Add comment": Material's Icons.AutoMirrored.Filled.Comment.
 */
public final class CommentIcon {
    public static ImageVector get() {
        return CommentKt.getComment(Icons.AutoMirrored.Filled.INSTANCE);
    }
}
