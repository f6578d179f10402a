/*
 * Calls Kotlin's Int.sp getter, so sp(16) gives the same packed value as 16.sp.
 */
package unnamed;

import androidx.compose.ui.unit.TextUnitKt;

/**
 * Text sizes as Compose's packed text units (longs to Java).
 */
public final class TextSize {
    /** value scaled pixels. */
    public static long sp(int value) {
        return TextUnitKt.getSp(value);
    }
}
