package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, aq2. Its launch launches
 * a suspend block as a new coroutine.
 */
object CoroutineLauncher {
    /**
     * Launches block in scope and returns its job; block is called with the new coroutine's scope
     * and the frame to resume. The coroutine runs in the scope's own context; context is not used
     * (callers pass null). Bit 1 of mask leaves the start at its default (dispatched); without it
     * the block starts undispatched, at once on the caller's thread, up to its first suspension.
     */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: Callable2, mask: Int): Job {
        val start = if (mask and 2 != 0) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
        return scope.launch(start = start) {
            suspendCoroutineUninterceptedOrReturn<Any?> { frame -> block(this, frame) }
        }
    }
}
