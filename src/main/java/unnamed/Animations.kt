/*
 * Connects hand-written coroutine frames to Compose animation suspend functions. Each entry wraps
 * its animation in a suspend lambda and starts it directly on the given frame. If the lambda
 * suspends, the entry returns the marker and the frame is resumed later with the result. play
 * drives a TargetAnimation frame by frame against a scaled clock. On each frame it writes the
 * value, velocity and frame time into an AnimationSnapshot and then calls block.
 */
package unnamed

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.animateDecay
import androidx.compose.runtime.withFrameNanos
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Animation runs called from state machines, which pass themselves as the frame to resume when the
 * run ends. Each returns SuspendState.COROUTINE_SUSPENDED while the run goes on. The frames come
 * from the MonotonicFrameClock of the frame's context.
 */
object Animations {
    /**
     * Plays animation into snapshot, one step per frame, until it reaches its end, the snapshot
     * stops running (block may stop it) or timeoutMillis have passed since the first frame.
     * After each frame's update of snapshot, block runs.
     */
    @JvmStatic
    fun runAnimation(
        snapshot: AnimationSnapshot,
        animation: TargetAnimation,
        timeoutMillis: Long,
        block: () -> Unit,
        frame: CoroutineFrame,
    ): Any? {
        // The lambda runs on the caller's thread up to its first suspension. If it finishes
        // without suspending, its Unit comes back directly instead of the marker.
        return suspend { play(snapshot, animation, timeoutMillis, block) }.startCoroutineUninterceptedOrReturn(frame)
    }

    /**
     * Animates a float from initialValue to targetValue with spec, starting at initialVelocity;
     * block receives the value and the velocity on each frame.
     */
    @JvmStatic
    fun animateFloat(
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float,
        spec: AnimationSpec<Float>,
        block: (Float, Float) -> Unit,
        frame: CoroutineFrame,
    ): Any? {
        return suspend { animate(initialValue, targetValue, initialVelocity, spec, block) }
            .startCoroutineUninterceptedOrReturn(frame)
    }

    /**
     * Runs a decay of state from its value and velocity with spec, starting at the next frame;
     * block runs on each frame.
     */
    @JvmStatic
    fun animateDecay(
        state: AnimationState<Float, AnimationVector1D>,
        spec: DecayAnimationSpec<Float>,
        block: AnimationScope<Float, AnimationVector1D>.() -> Unit,
        frame: CoroutineFrame,
    ): Any? {
        // Passing false means the decay is not treated as continuing an earlier run, so its
        // timeline starts at the next frame.
        return suspend { state.animateDecay(spec, false, block) }.startCoroutineUninterceptedOrReturn(frame)
    }

    private suspend fun play(snapshot: AnimationSnapshot, animation: TargetAnimation, timeoutMillis: Long, block: () -> Unit) {
        // MIN_VALUE means no frame has been seen yet. The first frame becomes the start, so play
        // time begins at 0.
        var startTime = Long.MIN_VALUE
        snapshot.isRunning = true
        try {
            // The loop condition is checked only between frames, so a stop takes effect after the
            // current frame's block has run.
            while (snapshot.isRunning) {
                // The scale is read again before every frame, so a change to it applies in the
                // middle of a run.
                val scale = frameScaleOf(coroutineContext)
                // Play time is elapsed time divided by the scale. With scale 2, a frame 32 ms
                // after the first gives a play time of 16 ms, so the animation runs at half speed.
                withFrameNanos { frameTime ->
                    if (startTime == Long.MIN_VALUE) {
                        startTime = frameTime
                    }
                    // A scale of 0 jumps straight to the end.
                    val playTime = if (scale == 0f) {
                        // Using the full duration makes the value jump to its end and marks the
                        // run finished on this same frame.
                        animation.durationNanos
                    } else {
                        ((frameTime - startTime) / scale.toDouble()).toLong()
                    }
                    snapshot.lastFrameTime = frameTime
                    snapshot.valueState.value = animation.getValueFromNanos(playTime)
                    snapshot.velocityVector = animation.getVelocityVectorFromNanos(playTime)
                    // The timeout counts real elapsed time, not play time. With timeoutMillis 500
                    // and scale 2, the run stops after 500 ms of frames, when play time has
                    // reached only 250 ms.
                    if (animation.isFinishedFromNanos(playTime) || (frameTime - startTime) / 1_000_000L >= timeoutMillis) {
                        snapshot.isRunning = false
                    }
                    // block also runs on the final frame, after isRunning has already turned
                    // false.
                    block()
                }
            }
        } catch (e: CancellationException) {
            // Cancellation marks the snapshot as stopped, so it is not left showing a run as
            // active. The exception is then rethrown so the cancellation still propagates.
            snapshot.isRunning = false
            throw e
        }
    }
}
