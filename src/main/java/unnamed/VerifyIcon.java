/*
 * Each call asks the Material icons library for the filled Verified vector; this class keeps no
 * copy of its own.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.VerifiedKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Icon of "Verify signatures": Material's Icons.Filled.Verified.
 */
public final class VerifyIcon {
    public static ImageVector get() {
        return VerifiedKt.getVerified(Icons.Filled.INSTANCE);
    }
}
