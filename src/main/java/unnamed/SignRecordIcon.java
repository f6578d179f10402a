/*
 * Calls the getter of the Kotlin extension property with the Icons.Filled receiver to get the
 * HistoryEdu vector.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.HistoryEduKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Icon of "Sign & record (audit)": Material's Icons.Filled.HistoryEdu.
 */
public final class SignRecordIcon {
    public static ImageVector get() {
        return HistoryEduKt.getHistoryEdu(Icons.Filled.INSTANCE);
    }
}
