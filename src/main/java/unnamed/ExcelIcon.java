/*
 * Static getter for the filled TableChart vector, so Java UI code need not use the Kotlin
 * extension property.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.TableChartKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Icon of "Export to Excel": Material's Icons.Filled.TableChart.
 */
public final class ExcelIcon {
    public static ImageVector get() {
        return TableChartKt.getTableChart(Icons.Filled.INSTANCE);
    }
}
