/*
 * Gives Java code Material's filled Layers vector through its Kotlin extension getter on the
 * Icons.Filled object.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.LayersKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Icon of "Flatten transparency" and "Layers (OCG)": Material's Icons.Filled.Layers.
 */
public final class LayersIcon {
    public static ImageVector get() {
        return LayersKt.getLayers(Icons.Filled.INSTANCE);
    }
}
