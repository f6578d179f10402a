/*
 * Runs a suspend block at once under a given coroutine context, with no dispatcher in between.
 * call suspends its caller without interception and wraps the caller in a frame that reports the
 * given context. It installs the supplied thread-context elements, invokes the block and restores
 * the elements whatever the block does. A value the block returns directly becomes the caller's
 * result at once.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.ThreadContextElement

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, er2. Its call runs a
 * suspend block in another context without dispatching.
 */
object UndispatchedContext {
    /**
     * Calls block with value in context, at once on this thread, and returns its result. While the
     * block runs, the context's thread-context elements are installed on this thread; the block's
     * frame resumes the caller directly. elements are those elements, as ThreadContexts.elementsOf
     * found them when the caller was set up.
     */
    @JvmStatic
    suspend fun call(context: CoroutineContext, value: Any?, elements: Any?, block: Callable2): Any? =
        suspendCoroutineUninterceptedOrReturn { caller ->
            val blockContext = context
            val frame = object : Continuation<Any?> {
                override val context: CoroutineContext
                    get() = blockContext

                override fun resumeWith(result: Result<Any?>) {
                    caller.resumeWith(result)
                }
            }
            // Installs each element on this thread and puts the old state back afterwards.
            @Suppress("UNCHECKED_CAST")
            val installed = elements as List<ThreadContextElement<Any?>>
            // States are taken in list order and restored in reverse, so the element installed
            // last is undone first.
            val states = installed.map { it.updateThreadContext(context) }
            try {
                // The block's return value becomes what suspendCoroutineUninterceptedOrReturn
                // returns: either a result or the suspended marker. In the second case, the frame
                // resumes the caller later. The elements are restored as soon as block returns,
                // even when it has suspended.
                block(value, frame)
            } finally {
                for (index in installed.indices.reversed()) {
                    installed[index].restoreThreadContext(context, states[index])
                }
            }
        }
}
