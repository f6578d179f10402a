/*
 * Delegates to RotateIcon, so both entries always show the same vector.
 */
package unnamed;

import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Icon of "Rotate this page": the Rotate button's.
 */
public final class RotatePageIcon {
    public static ImageVector get() {
        return RotateIcon.get();
    }
}
