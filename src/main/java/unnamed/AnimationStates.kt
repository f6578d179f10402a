package unnamed

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, mo2. Its floatState
 * creates the state of a fling.
 */
object AnimationStates {
    /**
     * A Float animation state at 0 that moves at initialVelocity. mask marks the parameters left at
     * their defaults (28: both frame times and the running flag).
     */
    @JvmStatic
    fun floatState(initialVelocity: Float, mask: Int): AnimationState<Float, AnimationVector1D> =
        AnimationState(0f, initialVelocity)
}
