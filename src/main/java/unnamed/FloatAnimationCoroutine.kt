/*
 * Runs a fling as a hand-written suspend state machine: invoke builds a fresh copy through create,
 * and invokeSuspend starts a decay animation. The per-frame callback FlingFrame shares the
 * remaining-velocity holder, so what it stores there becomes the result. When animateDecay
 * suspends, the holder and animation state are stored in fields so the resumed call at label 1 can
 * read them back. Cancellation makes it return the state's current velocity instead of rethrowing.
 */
package unnamed

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.ScrollScope
import java.util.concurrent.CancellationException

/**
 * Coroutine state machine: label records where invokeSuspend resumes after suspending.
 */
class FloatAnimationCoroutine(
    private val initialVelocity: Float,
    private val behaviour: FlingBehaviour,
    private val scrollScope: ScrollScope,
    completion: CoroutineFrame?
) : SuspendBlock(2, completion), Callable2 {
    /**
     * Set just before suspending and read on resume; lateinit means reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var velocityLeft: FloatHolder
    private lateinit var animationState: AnimationState<Float, AnimationVector1D>
    /**
     * 0 means not started and 1 means suspended inside animateDecay; any other value makes
     * invokeSuspend throw.
     */
    private var label = 0

    override fun invoke(first: Any?, second: Any?): Any? {
        val scope = first as TaskScope
        // Each invocation builds a fresh instance through create, so it always starts at label 0.
        return (create(second as CoroutineFrame, scope) as FloatAnimationCoroutine).invokeSuspend(Unit)
    }

    override fun create(completion: CoroutineFrame?, value: Any?): CoroutineFrame {
        return FloatAnimationCoroutine(initialVelocity, behaviour, scrollScope, completion)
    }

    // Runs a decay animation from the starting velocity and returns the velocity that is left
    override fun invokeSuspend(result: Any?): Any? {
        val remainingVelocity: Float
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                // Speeds of 1 or less skip the animation. For example, -0.5 comes back unchanged
                // as -0.5, while 3.0 starts a decay from 3.0.
                if (Math.abs(initialVelocity) > 1.0f) {
                    val remaining = FloatHolder()
                    remaining.value = initialVelocity
                    val lastValue = FloatHolder()
                    val state = AnimationState(0f, initialVelocity)
                    val outcome = try {
                        val decaySpec = behaviour.decaySpec
                        val onFrame = FlingFrame(lastValue, scrollScope, remaining, behaviour, 2)
                        // Fields and label must be set before the call, because the animation may
                        // later resume this same object in the label 1 branch.
                        velocityLeft = remaining
                        animationState = state
                        label = 1
                        // The decay starts from the state's value and velocity at the next frame.
                        Animations.animateDecay(state, decaySpec, onFrame, this)
                    } catch (cause: CancellationException) {
                        // A cancellation thrown straight out of animateDecay is absorbed, and the
                        // velocity reached so far is returned.
                        remaining.value = state.velocity
                        return remaining.value
                    }
                    // The caller gets the suspension marker, and the result arrives later through
                    // invokeSuspend at label 1.
                    if (outcome === SuspendState.COROUTINE_SUSPENDED) {
                        return outcome
                    }
                    remainingVelocity = remaining.value
                } else {
                    remainingVelocity = initialVelocity
                }
            }
            1 -> {
                val state = animationState
                val remaining = velocityLeft
                try {
                    // Any failure delivered on resume is rethrown, except cancellation.
                    ResultChecks.throwOnFailure(result)
                } catch (cause: CancellationException) {
                    remaining.value = state.velocity
                }
                remainingVelocity = remaining.value
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return remainingVelocity
    }
}
