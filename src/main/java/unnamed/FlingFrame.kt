/*
 * A per-frame callback of a decay animation that turns each change in the animated value into a
 * scroll step, so the content follows the decay frame by frame. The lastValue and velocityLeft
 * holders are shared with the code that starts the fling, which can read the remaining velocity
 * after the animation ends.
 */
package unnamed

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.ScrollScope
import kotlin.math.abs

/**
 * One frame of a fling of behaviour: it scrolls scrollScope by the distance the decay moved since
 * lastValue and keeps the velocity left in velocityLeft. When the scroll takes less than the
 * distance (by more than half a pixel), the content hit its end and the fling stops. variant 2 is
 * the only kind.
 */
class FlingFrame(
    @JvmField val lastValue: FloatHolder,
    @JvmField val scrollScope: ScrollScope,
    @JvmField val velocityLeft: FloatHolder,
    behaviour: FlingBehaviour,
    variant: Int,
) : (AnimationScope<Float, AnimationVector1D>) -> Unit {
    override fun invoke(scope: AnimationScope<Float, AnimationVector1D>) {
        val delta = scope.value - lastValue.value
        val consumed = scrollScope.scrollBy(delta)
        // lastValue moves to the animation's value, not by consumed, so the next delta measures
        // only the decay's own movement.
        lastValue.value = scope.value
        velocityLeft.value = scope.velocity
        // With a delta of 10 and 4 consumed, the gap of 6 exceeds 0.5 and the fling stops. The
        // half-pixel slack absorbs float rounding.
        if (abs(delta - consumed) > 0.5f) {
            scope.cancelAnimation()
        }
    }
}
