/*
 * Runs drag blocks on a DraggableState for code that passes its own frame instead of suspending.
 */
package unnamed

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.DraggableState
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Runs drag blocks on state, one at a time: a new drag cancels the one going on.
 */
class DragRunner(@JvmField val state: DraggableState) {
    /**
     * Runs block as a user drag of state and resumes frame when it ends. Returns
     * SuspendState.COROUTINE_SUSPENDED while the drag goes on, otherwise Unit.
     */
    fun run(block: DragStepBlock, frame: CoroutineFrame): Any? {
        // The lambda starts on frame without its own dispatch, so the drag's result or exception
        // reaches frame directly.
        return suspend { state.drag(MutatePriority.UserInput) { block.invoke(this) } }.startCoroutineUninterceptedOrReturn(frame)
    }
}
