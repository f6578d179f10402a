/*
 * Static getter for the filled FindInPage vector, so Java UI code can use it without the Kotlin
 * extension property.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.FindInPageKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Icon of "Detect form fields": Material's Icons.Filled.FindInPage.
 */
public final class DetectFieldsIcon {
    public static ImageVector get() {
        return FindInPageKt.getFindInPage(Icons.Filled.INSTANCE);
    }
}
