package unnamed

import androidx.compose.ui.unit.Constraints

/**
 * Copies of Compose's packed layout constraints for Java callers, which hold them as plain longs.
 */
object ConstraintUtil {
    /**
     * A copy of constraints. Bit n of keep set keeps the original value of argument n (minWidth is
     * bit 0, maxWidth 1, minHeight 2, maxHeight 3); the other arguments replace theirs.
     */
    @JvmStatic
    @JvmName("copy")
    fun copy(constraints: Constraints, minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int, keep: Int): Constraints =
        constraints.copy(
            minWidth = if ((keep and 1) != 0) constraints.minWidth else minWidth,
            maxWidth = if ((keep and 2) != 0) constraints.maxWidth else maxWidth,
            minHeight = if ((keep and 4) != 0) constraints.minHeight else minHeight,
            maxHeight = if ((keep and 8) != 0) constraints.maxHeight else maxHeight,
        )
}
