/*
 * Projects a two-dimensional velocity onto the scroll axis and flips its sign when the element
 * scrolls in reverse.
 */
package unnamed

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2

/**
 * The axis a scrollable element scrolls along, and whether it scrolls against the pointer's
 * direction.
 */
class ScrollLogic(
    @JvmField val orientation: Orientation,
    @JvmField val reverseDirection: Boolean,
) {
    /**
     * The part of packed (x in the high bits, y in the low) along the scroll axis, negated for a
     * reversed element.
     */
    fun velocityAlongAxis(packed: Long): Float {
        // Horizontal reads x and any other orientation reads y. E.g. (3, -5) gives -5 when
        // vertical, or 5 when also reversed.
        val value = if (orientation == Orientation.Horizontal) unpackFloat1(packed) else unpackFloat2(packed)
        return if (reverseDirection) -value else value
    }
}
