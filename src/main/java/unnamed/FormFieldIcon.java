/*
 * A static getter that returns Material's auto-mirrored input vector, which flips in right-to-left
 * layouts, as the form-field icon.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.InputKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Icon of "Add a form field": Material's Icons.AutoMirrored.Filled.Input.
 */
public final class FormFieldIcon {
    public static ImageVector get() {
        return InputKt.getInput(Icons.AutoMirrored.Filled.INSTANCE);
    }
}
