/*
 * A single mutable static field, with no locking or volatile, that other code sets and reads
 * directly.
 */
package unnamed;

import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Holds the Filled.Title vector of "Header & footer" once the tools menu has built it; null until then.
 */
public final class TitleIcon {
    public static ImageVector cache;
}
