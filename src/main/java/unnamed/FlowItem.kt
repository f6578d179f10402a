/*
 * Holds one pointer's current and previous down state and packed positions, with helpers that
 * detect a release and measure the movement between two events.
 */
package unnamed

import androidx.compose.ui.util.packFloats
import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2

/**
 * One pointer in a pointer event: whether it is down now and was down in the event before, and
 * its position now and then, each a packed pair of floats (x in the high bits, y in the low).
 */
class FlowItem(
    @JvmField val id: Long,
    @JvmField val down: Boolean,
    @JvmField val previousDown: Boolean,
    @JvmField val position: Long,
    @JvmField val previousPosition: Long,
    private val consumed: Boolean = false,
) {
    /** True when an earlier handler already used this change. */
    fun isConsumed(): Boolean = consumed
}

/**
 * True when item went up in this event.
 */
fun isReleased(item: FlowItem): Boolean = item.previousDown && !item.down

/**
 * How far item moved since the event before, packed like its position. A consumed item counts as
 * not moved unless ignoreConsumed is true.
 */
fun positionDelta(item: FlowItem, ignoreConsumed: Boolean): Long {
    // A consumed item returns 0L, the packing of (0, 0), so callers see no movement.
    if (!ignoreConsumed && item.isConsumed()) return 0L
    // A move from (10, 5) to (13, 2) gives a dx of 3 and a dy of -3, packed into one Long with x
    // in the high half.
    val dx = unpackFloat1(item.position) - unpackFloat1(item.previousPosition)
    val dy = unpackFloat2(item.position) - unpackFloat2(item.previousPosition)
    // +0f packs to 0L, so an item that did not move gives exactly 0.
    return packFloats(dx + 0f, dy + 0f)
}
