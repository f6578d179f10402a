/*
 * Returns Material's filled AccessibilityNew vector to Java code by calling the extension
 * property's static getter with the Icons.Filled object as its receiver.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.AccessibilityNewKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Icon of "Accessibility check": Material's Icons.Filled.AccessibilityNew.
 */
public final class AccessibilityCheckIcon {
    public static ImageVector get() {
        return AccessibilityNewKt.getAccessibilityNew(Icons.Filled.INSTANCE);
    }
}
