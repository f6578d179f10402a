/*
 * Used as a coroutine block, it suspends until the given float animatable has animated back to 0,
 * and it stops early if the calling coroutine is cancelled.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope

internal class ResetAnimationTask(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val caseIndex: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Animates back to 0 with the default spec
        when (caseIndex) {
            0 -> animatable.animateTo(0f)
            else -> animatable.animateTo(0f)
        }
    }
}
