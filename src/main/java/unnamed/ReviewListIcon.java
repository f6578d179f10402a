/*
 * Returns the auto-mirrored ListAlt vector, which Compose draws flipped in right-to-left layouts;
 * the library builds it once.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ListAltKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Icon of "Review requests": Material's Icons.AutoMirrored.Filled.ListAlt.
 */
public final class ReviewListIcon {
    public static ImageVector get() {
        return ListAltKt.getListAlt(Icons.AutoMirrored.Filled.INSTANCE);
    }
}
