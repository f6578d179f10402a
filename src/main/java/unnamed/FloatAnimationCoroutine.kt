package unnamed

import java.util.concurrent.CancellationException

/**
 * Coroutine state machine: label records where n resumes after suspending.
 */
class FloatAnimationCoroutine(
    private val scale: Float,
    private val target: ot,
    private val sizeHolder: wd1,
    completion: qq?
) : ul1(2, completion), i50 {
    private lateinit var velocityLeft: m71
    private lateinit var animationState: p9
    private var label = 0

    override fun e(o: Any?, o1: Any?): Any? {
        val scope = o as `as`
        // Each invocation builds a fresh instance through k, so it always starts at label 0.
        return (k(o1 as qq, scope) as FloatAnimationCoroutine).n(kt1.a)
    }

    override fun k(qq1: qq, o: Any?): qq {
        return FloatAnimationCoroutine(this.scale, this.target, this.sizeHolder, qq1)
    }

    // Runs a decay animation from the starting velocity and returns the velocity that is left
    override fun n(o: Any?): Any? {
        val result: Float
        when (label) {
            0 -> {
                nf2.b(o)
                // Magnitudes of 1 or less skip the animation. For example, 0.8 is returned as is.
                if (Math.abs(scale) > 1.0f) {
                    val remaining = m71()
                    remaining.d = scale
                    val lastValue = m71()
                    val state = cx2.a(scale, 28)
                    val outcome = try {
                        val decaySpec = target.decaySpec
                        val onFrame = e9(lastValue, sizeHolder, remaining, target, 2)
                        // Saved before suspending so the label 1 branch can read them on resume.
                        velocityLeft = remaining
                        animationState = state
                        label = 1
                        val initialValue = state.e.getValue()
                        val velocity = state.f
                        val converter = lu1.a
                        vp2.z(state, bt(decaySpec, converter, initialValue, velocity), Long.MIN_VALUE, onFrame, this)
                    } catch (cause: CancellationException) {
                        // Cancellation returns the velocity read from the state instead of
                        // propagating.
                        remaining.d = (state.d.b.g(state.f) as Number).toFloat()
                        return remaining.d
                    }
                    // Suspended here; the final value arrives through the label 1 branch.
                    if (outcome === bs.COROUTINE_SUSPENDED) {
                        return outcome
                    }
                    result = remaining.d
                } else {
                    result = scale
                }
            }
            1 -> {
                val state = animationState
                val remaining = velocityLeft
                try {
                    nf2.b(o)
                } catch (cause: CancellationException) {
                    remaining.d = (state.d.b.g(state.f) as Number).toFloat()
                }
                result = remaining.d
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return result
    }
}
