/*
 * Returns the filled Attachment vector for Java callers, reading it through its extension getter
 * with Icons.Filled as the receiver.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.AttachmentKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Icon of "Attachments": Material's Icons.Filled.Attachment.
 */
public final class AttachmentIcon {
    public static ImageVector get() {
        return AttachmentKt.getAttachment(Icons.Filled.INSTANCE);
    }
}
