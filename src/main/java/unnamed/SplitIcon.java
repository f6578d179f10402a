/*
 * Uses the auto-mirrored set, whose arrow flips in right-to-left layouts, and passes its Filled
 * receiver to the Kotlin getter.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.CallSplitKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Icon of "Split every N pages": Material's Icons.AutoMirrored.Filled.CallSplit.
 */
public final class SplitIcon {
    public static ImageVector get() {
        return CallSplitKt.getCallSplit(Icons.AutoMirrored.Filled.INSTANCE);
    }
}
