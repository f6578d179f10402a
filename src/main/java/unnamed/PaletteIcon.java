/*
 * Returns the library's Palette vector on each call, and this class keeps no state of its own.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.PaletteKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Icon of the colour tools: Material's Icons.Filled.Palette.
 */
public final class PaletteIcon {
    public static ImageVector get() {
        return PaletteKt.getPalette(Icons.Filled.INSTANCE);
    }
}
