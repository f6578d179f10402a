/*
 * waterDrop is a plain mutable static set from outside. calculator instead asks the icons library
 * for its vector on every call.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CalculateKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Icons of "Add watermark" and "Calculated field (sum)". waterDrop holds the Filled.WaterDrop vector
 * once the tools menu has built it (null until then); calculator is Material's Icons.Filled.Calculate.
 */
public final class WatermarkIcons {
    public static ImageVector waterDrop;

    public static ImageVector calculator() {
        return CalculateKt.getCalculate(Icons.Filled.INSTANCE);
    }
}
