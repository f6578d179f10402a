/*
 * Uses the auto-mirrored set, whose vector flips in right-to-left layouts, and passes its Filled
 * receiver to the Kotlin getter.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.TextSnippetKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Icon of "Export text": Material's Icons.AutoMirrored.Filled.TextSnippet.
 */
public final class TextIcon {
    public static ImageVector get() {
        return TextSnippetKt.getTextSnippet(Icons.AutoMirrored.Filled.INSTANCE);
    }
}
