/*
 * Static and unsynchronized, so one value is shared by every caller in the process.
 */
package unnamed;

import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Holds the Filled.Rotate90DegreesCw vector of "Rotate image on page" once the tools menu has built it; null until then.
 */
public final class RotateImageIcon {
    public static ImageVector cache;
}
