/*
 * Gives Java composables the measure policy of a column whose children are arranged from the top,
 * by delegating to Compose's columnMeasurePolicy.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/**
 * The measure policy of a column that stacks its children from the top, each placed across by
 * alignment (Compose's Column).
 */
public final class ColumnLayout {
    public static MeasurePolicy measurePolicy(Alignment.Horizontal alignment, Composer composer, int changed) {
        // composer and changed are passed through because columnMeasurePolicy is itself a
        // composable call.
        return ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), alignment, composer, changed);
    }
}
