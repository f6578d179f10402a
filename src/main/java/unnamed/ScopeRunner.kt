/*
 * Starts block inside coroutineScope, so the block's own launches must finish before frame gets
 * the block's result.
 */
package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Runs a suspend block in a scope of its own.
 */
object ScopeRunner {
    /**
     * Runs block with a new child scope of frame's context as its receiver and resumes frame with
     * the block's result once the block and every coroutine it launched have finished. Returns
     * SuspendState.COROUTINE_SUSPENDED while waiting.
     */
    @JvmStatic
    fun runScoped(block: suspend CoroutineScope.() -> Any?, frame: CoroutineFrame): Any? {
        // Starting uninterceptedly runs the block at once on the current thread, and a result
        // reached without suspending is returned directly instead of through frame.
        return suspend { coroutineScope(block) }.startCoroutineUninterceptedOrReturn(frame)
    }
}
