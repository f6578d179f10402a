/*
 * Returns the DocumentScanner vector, which Material's icons library builds once on first request
 * and reuses for later calls.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.DocumentScannerKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Icon of "Scan text (on-device OCR)": Material's Icons.Filled.DocumentScanner.
 */
public final class ScanIcon {
    public static ImageVector get() {
        return DocumentScannerKt.getDocumentScanner(Icons.Filled.INSTANCE);
    }
}
