/*
 * Maps caseIndex to one animatable and tween. Case 0 raises offset to 1 over 75 ms. Cases 1 and 2
 * raise velocity and progress to 1 over 225 ms. Any other index lowers offset to 0 over 150 ms.
 */
package unnamed

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope

/**
 * Drives one of the state's animatables to its target value, chosen by caseIndex.
 */
internal class ScaleAnimationTask(
    private val state: AnchoredDragState,
    private val caseIndex: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Cases 1 and 2 have the same duration, so if they start together they finish together
        // even though their easings differ.
        when (caseIndex) {
            0 -> state.offsetAnimatable.animateTo(1f, tween(durationMillis = 75, easing = LinearEasing))
            1 -> state.velocityAnimatable.animateTo(1f, tween(durationMillis = 225, easing = FastOutSlowInEasing))
            2 -> state.progressAnimatable.animateTo(1f, tween(durationMillis = 225, easing = LinearEasing))
            else -> state.offsetAnimatable.animateTo(0f, tween(durationMillis = 150, easing = LinearEasing))
        }
    }
}
