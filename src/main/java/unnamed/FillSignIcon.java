/*
 * A static getter that returns Material's filled edit-note vector as the icon of the typed
 * fill-and-sign action.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.EditNoteKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Icon of "Fill & Sign (type)": Material's Icons.Filled.EditNote.
 */
public final class FillSignIcon {
    public static ImageVector get() {
        return EditNoteKt.getEditNote(Icons.Filled.INSTANCE);
    }
}
