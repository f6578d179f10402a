/*
 * Keeps the observable state of one animated value and limits values to optional per-component
 * bounds. clamp converts a value to an AnimationVector, limits each component and converts back
 * only when something changed. endRun resets the animation state and the running flag after a run.
 */
package unnamed

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** The converter's value-to-vector function. */
val <T, V : AnimationVector> TwoWayConverter<T, V>.toVector: (T) -> V get() = convertToVector

/**
 * Owner of an animated value, such as the undo icon's scale: animationState is its current state,
 * targetValueState the value it animates toward and runningState whether a run is going on.
 * lowerBound and upperBound, when given, hold the value within them component by component.
 */
class UndoIconCache(
    initialValue: Any?,
    @JvmField val converter: TwoWayConverter<Any?, AnimationVector>,
    @JvmField val lowerBound: ValueVector? = null,
    @JvmField val upperBound: ValueVector? = null,
) {
    /**
     * The two Long.MIN_VALUE arguments match the value endRun writes to lastFrameTime for an
     * unknown frame time.
     */
    @JvmField val animationState = AnimationSnapshot(converter, initialValue, null, Long.MIN_VALUE, Long.MIN_VALUE, false)
    @JvmField val targetValueState: MutableState<Any?> = mutableStateOf(initialValue)
    @JvmField val runningState: MutableState<Boolean> = mutableStateOf(false)

    /**
     * value held within the bounds; value itself when it is within them or there are none.
     */
    fun clamp(value: Any?): Any? {
        if (lowerBound == null && upperBound == null) {
            return value
        }
        // Vectors.components builds a fresh array, so writing into it leaves the converted vector
        // untouched.
        val components = Vectors.components(converter.convertToVector(value))
        val lower = lowerBound?.let { Vectors.components(it) }
        val upper = upperBound?.let { Vectors.components(it) }
        var clamped = false
        for (i in components.indices) {
            val component = components[i]
            var limited = component
            // Bounds are indexed by the value's component index, so each needs at least as many
            // components. Example: 5 within 0 and 3 becomes 3, and -1 becomes 0. If lower exceeds
            // upper, upper wins because it is checked second: lower 4, upper 2 turns 1 into 2.
            if (lower != null && limited < lower[i]) limited = lower[i]
            if (upper != null && limited > upper[i]) limited = upper[i]
            if (limited != component) {
                components[i] = limited
                clamped = true
            }
        }
        // When nothing moved, the very object passed in comes back, and the converter is not
        // called again.
        return if (clamped) converter.convertFromVector(Vectors.of(components)) else value
    }

    companion object {
        /**
         * Ends a run: the velocity is back at zero, the frame time unknown and the owner no longer
         * running.
         */
        @JvmStatic
        fun endRun(owner: UndoIconCache) {
            val state = owner.animationState
            // Vectors.zero keeps the vector's size, and a null velocity stays null.
            state.velocityVector = state.velocityVector?.let { Vectors.zero(it) }
            state.lastFrameTime = Long.MIN_VALUE
            state.isRunning = false
            owner.runningState.value = false
        }
    }
}
