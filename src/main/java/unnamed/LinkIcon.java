/*
 * Plain static field with no accessor, and not final, so any code may replace the stored vector.
 */
package unnamed;

import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Holds the Filled.Link vector of "Add hyperlink" once the tools menu has built it; null until then.
 */
public final class LinkIcon {
    public static ImageVector cache;
}
