/*
 * Each call returns the library's cached Preview vector, built the first time any caller asks for
 * it.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.PreviewKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Icon of "Soft-proof (CMYK)": Material's Icons.Filled.Preview.
 */
public final class ProofIcon {
    public static ImageVector get() {
        return PreviewKt.getPreview(Icons.Filled.INSTANCE);
    }
}
