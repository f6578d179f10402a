/*
 * Returns the Accessible vector from Material's auto-mirrored filled set, which flips in
 * right-to-left layouts. The AutoMirrored.Filled object is the receiver passed to the getter.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.AccessibleKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Icon of "Make accessible (auto-tag)": Material's Icons.AutoMirrored.Filled.Accessible.
 */
public final class AccessibleIcon {
    public static ImageVector get() {
        return AccessibleKt.getAccessible(Icons.AutoMirrored.Filled.INSTANCE);
    }
}
