/*
 * Forwards a packed pair of floats to a DragCallbackNode from inside a coroutine. Case 0 unpacks
 * the pair as an Offset and reports a drag start. Any other case unpacks it as a Velocity and
 * reports a drag stop with only the component along the node's orientation.
 */
package unnamed

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineScope

internal class SizeAnimationTask(
    private val owner: DragCallbackNode,
    private val packedValue: Long,
    private val caseIndex: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            0 -> {
                // Uses the same bit layout as the stop case, so 0x3F80000040000000 unpacks to
                // Offset(1f, 2f).
                owner.onDragStarted(scope, Offset(Float.fromBits((packedValue shr 32).toInt()), Float.fromBits((packedValue and 0xffffffffL).toInt())))
            }
            else -> {
                // packedValue: x in the upper 32 bits, y in the lower 32 bits
                val velocity = Velocity(
                    Float.fromBits((packedValue shr 32).toInt()) * 1f,
                    Float.fromBits((packedValue and 0xffffffffL).toInt()) * 1f,
                )
                // Vertical takes y and Horizontal takes x, so a velocity of (3, 4) reports 4 when
                // the orientation is vertical.
                val newSize = if (owner.orientation == Orientation.Vertical) {
                    velocity.y
                } else {
                    velocity.x
                }
                owner.onDragStopped(scope, newSize)
            }
        }
    }
}
