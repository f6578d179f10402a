/*
 * Gives Java callers the auto-mirrored filled NoteAdd vector, whose getter takes the
 * Icons.AutoMirrored.Filled object; auto-mirrored icons flip in right-to-left layouts.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.NoteAddKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Icon of "Insert blank page": Material's Icons.AutoMirrored.Filled.NoteAdd.
 */
public final class InsertPageIcon {
    public static ImageVector get() {
        return NoteAddKt.getNoteAdd(Icons.AutoMirrored.Filled.INSTANCE);
    }
}
