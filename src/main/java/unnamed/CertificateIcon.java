/*
 * Exposes the filled WorkspacePremium vector to Java through one static getter that calls the
 * extension property on Icons.Filled.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.WorkspacePremiumKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Icon of "Digital signature (certificate)" and "Archive as PDF/A": Material's Icons.Filled.WorkspacePremium.
 */
public final class CertificateIcon {
    public static ImageVector get() {
        return WorkspacePremiumKt.getWorkspacePremium(Icons.Filled.INSTANCE);
    }
}
