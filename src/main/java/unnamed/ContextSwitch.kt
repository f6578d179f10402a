/*
 * Lets continuation-passing code call withContext by handing over its own frame instead of
 * suspending.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * withContext for the state machines, which pass themselves as the frame to resume.
 */
object ContextSwitch {
    /**
     * Runs block in context and resumes frame with its result. Returns
     * SuspendState.COROUTINE_SUSPENDED while the block runs elsewhere, or the result at once when
     * nothing had to wait.
     */
    @JvmStatic
    fun runOn(context: CoroutineContext, block: suspend CoroutineScope.() -> Any?, frame: CoroutineFrame): Any? {
        // The wrapping lambda starts on frame without a dispatch of its own, so only withContext
        // moves block to context, and any exception block throws reaches frame.
        return suspend { withContext(context, block) }.startCoroutineUninterceptedOrReturn(frame)
    }
}
