/*
 * Uses the auto-mirrored set, whose vector flips in right-to-left layouts; Java passes the
 * AutoMirrored.Filled receiver to the property getter.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ForwardToInboxKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Icon of "Request signatures": Material's Icons.AutoMirrored.Filled.ForwardToInbox.
 */
public final class SignatureRequestIcon {
    public static ImageVector get() {
        return ForwardToInboxKt.getForwardToInbox(Icons.AutoMirrored.Filled.INSTANCE);
    }
}
