/*
 * Holds a drag's anchor and settings, three float animatables that start at 0, and a deferred that
 * gates settle. settle runs launcher case 0, sets isAnimating, waits on the deferred, then runs
 * launcher case 1.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.coroutineScope

class AnchoredDragState(
    var anchor: Offset?,
    val velocityThreshold: Float,
    val enabled: Boolean
) {
    var cachedValue: Float? = null
    var targetAnchor: Offset? = null
    val offsetAnimatable = Animatable(0f)
    val velocityAnimatable = Animatable(0f)
    val progressAnimatable = Animatable(0f)
    /**
     * It has no parent job, so only an explicit complete call ends the wait in settle.
     */
    val draggableState = CompletableDeferred<Unit>(null)

    val isAnimating: MutableState<Boolean> = mutableStateOf(false)
    val hasPendingDrag: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Runs the enter animations, waits until draggableState completes,
     * then runs the exit animation.
     */
    suspend fun settle() {
        // coroutineScope returns only after every child launched inside it finishes, so
        // isAnimating flips after the whole first phase.
        coroutineScope(AnimationLauncher(this, null, 0))
        isAnimating.value = true
        // If the deferred completes with an exception, await throws it and the second phase never
        // runs.
        draggableState.await()
        coroutineScope(AnimationLauncher(this, null, 1))
    }
}
