/*
 * Gives Java code Material's filled Groups vector through its Kotlin extension getter on the
 * Icons.Filled object.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.GroupsKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Icon of "Who's editing (live)": Material's Icons.Filled.Groups.
 */
public final class LiveEditorsIcon {
    public static ImageVector get() {
        return GroupsKt.getGroups(Icons.Filled.INSTANCE);
    }
}
