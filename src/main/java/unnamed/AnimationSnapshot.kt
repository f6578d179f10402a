/*
 * Holds the mutable state of one animation run, which Animations.play updates every frame.
 * valueState is Compose state, so readers recompose on each change. Velocity, frame time and the
 * running flag are plain fields.
 */
package unnamed

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * The state of a running animation: its value (observable through valueState), its velocity as a
 * vector, the time of its last frame in nanoseconds (Long.MIN_VALUE while unknown), and whether it
 * is still running. The end time callers pass is not kept.
 */
class AnimationSnapshot(
    @JvmField val typeConverter: TwoWayConverter<Any?, AnimationVector>,
    initialValue: Any?,
    initialVelocity: ValueVector?,
    @JvmField var lastFrameTime: Long,
    finishedTime: Long,
    @JvmField var isRunning: Boolean,
) {
    /**
     * Composables that read this value recompose after every frame's write, while reads of the
     * plain fields do not trigger recomposition.
     */
    @JvmField val valueState: MutableState<Any?> = mutableStateOf(initialValue)

    /** A missing velocity starts at zero. */
    @JvmField var velocityVector: ValueVector? =
        Vectors.copy(initialVelocity) ?: Vectors.zero(typeConverter.convertToVector(initialValue))
}
