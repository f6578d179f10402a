/*
 * Each call asks the Material icons library for the filled Description vector; this class keeps no
 * copy of its own.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.DescriptionKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Icon of "Export to Word": Material's Icons.Filled.Description.
 */
public final class WordIcon {
    public static ImageVector get() {
        return DescriptionKt.getDescription(Icons.Filled.INSTANCE);
    }
}
