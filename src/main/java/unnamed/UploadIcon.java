/*
 * A single mutable static field, with no locking or volatile, that other code sets and reads
 * directly.
 */
package unnamed;

import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Holds the Filled.Upload vector of "Export comments (XFDF)" once the tools menu has built it; null until then.
 */
public final class UploadIcon {
    public static ImageVector cache;
}
