/*
 * Implements one suspend block whose job is fixed by the constructor that built it, with the
 * fields reused as generic slots. The holder form animates to a progress value with a given spec
 * and returns when that animation ends. The frame-owner form loops until the scope is cancelled,
 * suspending once per frame of the monotonic frame clock.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.ExperimentalComposeApi
import androidx.compose.runtime.monotonicFrameClock
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * caseIndex 0: animates the holder's animatable to the progress value.
 * caseIndex 1: runs FrameStep on every frame while the scope stays active.
 */
internal class ProgressCollector private constructor(
    private val caseIndex: Int,
    private val target: Any?,
    private val progress: Float,
    private val source: Any?,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Slot use: target keeps the holder and source keeps the spec.
     */
    constructor(holder: AnimatableHolder, progress: Float, spec: AnimationSpec<Float>) :
        this(0, holder, progress, spec)

    /**
     * progress is not read in this case; source keeps the owner.
     */
    constructor(owner: FrameOwner) : this(1, null, 0f, owner)

    @Suppress("UNCHECKED_CAST")
    @OptIn(ExperimentalComposeApi::class)
    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            0 -> {
                val animatable = (target as AnimatableHolder).animatable as Animatable<Float, AnimationVector1D>
                // Suspends until the animation ends, or throws if it is cancelled or interrupted.
                animatable.animateTo(progress, source as AnimationSpec<Float>)
            }
            else -> {
                // The scale is read once before the loop, and the same value goes into every
                // FrameStep.
                val scale = frameScaleOf(scope.coroutineContext)
                while (scope.isActive) {
                    val step = FrameStep(source as FrameOwner, scale)
                    // The clock comes from the calling coroutine's own context rather than from
                    // scope's context.
                    coroutineContext.monotonicFrameClock.withFrameNanos(step)
                }
            }
        }
    }
}
