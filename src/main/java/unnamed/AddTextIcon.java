/*
 * Hands Java callers the filled TextFields vector by passing the Icons.Filled object as the
 * receiver of the Kotlin extension getter.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.TextFieldsKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Icon of "Add text": Material's Icons.Filled.TextFields.
 */
public final class AddTextIcon {
    public static ImageVector get() {
        return TextFieldsKt.getTextFields(Icons.Filled.INSTANCE);
    }
}
