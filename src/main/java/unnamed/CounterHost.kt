/*
 * Keeps the selected step in snapshot state and its progress in an Animatable. selectStep must run
 * in a coroutine because snapTo suspends.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.mutableIntStateOf

/**
 * A step counter with a progress bar: selecting a step fills the progress, which a later run
 * brings back to zero.
 */
class CounterHost {
    /**
     * Snapshot state, so composables that read step recompose when it changes.
     */
    private val stepState = mutableIntStateOf(0)

    /** The selected step. */
    val step: Int get() = stepState.intValue

    /** The progress of the selected step, from 0 to 1. */
    val progress: Animatable<Float, AnimationVector1D> = Animatable(0f)

    /** Selects step and fills its progress at once, stopping any animation of it. */
    suspend fun selectStep(step: Int) {
        stepState.intValue = step
        progress.snapTo(1f)
    }
}
