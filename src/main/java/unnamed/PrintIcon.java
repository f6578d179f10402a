/*
 * Reads the Filled Print vector, which the icons library creates once and then hands back on every
 * call.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.PrintKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Icon of "PDF/X export": Material's Icons.Filled.Print.
 */
public final class PrintIcon {
    public static ImageVector get() {
        return PrintKt.getPrint(Icons.Filled.INSTANCE);
    }
}
