/*
 * Returns Material's shared Checklist vector, which the icons library builds on first read and
 * reuses afterwards.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ChecklistKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Icon of "Preflight": Material's Icons.Filled.Checklist.
 */
public final class PreflightIcon {
    public static ImageVector get() {
        return ChecklistKt.getChecklist(Icons.Filled.INSTANCE);
    }
}
