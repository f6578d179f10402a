/*
 * Launches an anchored drag state's animations as sibling coroutines, so they run at the same time
 * within the caller's scope. The block returns right after launching and does not wait for them to
 * finish.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/**
 * Starts the animations of an [AnchoredDragState] as children of the scope it runs in: variant 0
 * the entry (offset, velocity and progress to 1 at once), any other variant the exit (offset back
 * to 0). completion is not used; the block runs through the scope's own completion.
 */
internal class AnimationLauncher(
    private val state: AnchoredDragState,
    completion: Continuation<Any?>?,
    private val variant: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> {
                // Tasks 0, 1 and 2 are launched rather than called, so none waits for another.
                // Cancelling the scope cancels all three.
                scope.launch(block = ScaleAnimationTask(state, 0))
                scope.launch(block = ScaleAnimationTask(state, 1))
                scope.launch(block = ScaleAnimationTask(state, 2))
            }
            else -> scope.launch(block = ScaleAnimationTask(state, 3))
        }
    }
}
