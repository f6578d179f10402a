/*
 * Returns the numbered-list vector from Material's Filled set; the library builds it lazily once,
 * so reading it during composition is cheap.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.FormatListNumberedKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Icon of "Reading order": Material's Icons.Filled.FormatListNumbered.
 */
public final class ReadingOrderIcon {
    public static ImageVector get() {
        return FormatListNumberedKt.getFormatListNumbered(Icons.Filled.INSTANCE);
    }
}
