/*
 * A static, writable cache, so whoever reads it must handle null before the first build.
 */
package unnamed;

import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Holds the Filled.Numbers vector of "Bates numbering" once the tools menu has built it; null until then.
 */
public final class NumbersIcon {
    public static ImageVector cache;
}
