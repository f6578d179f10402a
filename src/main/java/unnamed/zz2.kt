package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.ThreadContextElement

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, er2. Its a runs a
 * suspend block in another context without dispatching.
 */
object zz2 {
    /**
     * Calls block with value in context, at once on this thread, and returns its result. While the
     * block runs, the context's thread-context elements are installed on this thread; the block's
     * frame resumes the caller directly. countOrElement is what the caller found of those elements
     * when it was set up (0 when there are none).
     */
    @JvmStatic
    suspend fun a(context: CoroutineContext, value: Any?, countOrElement: Any?, block: Callable2): Any? =
        suspendCoroutineUninterceptedOrReturn { caller ->
            val blockContext = context
            val frame = object : Continuation<Any?> {
                override val context: CoroutineContext
                    get() = blockContext

                override fun resumeWith(result: Result<Any?>) {
                    caller.resumeWith(result)
                }
            }
            if (countOrElement == 0) {
                block(value, frame)
            } else {
                // Installs each element on this thread and puts the old state back afterwards.
                @Suppress("UNCHECKED_CAST")
                val elements = context.fold(ArrayList<ThreadContextElement<Any?>>()) { list, element ->
                    if (element is ThreadContextElement<*>) {
                        list.add(element as ThreadContextElement<Any?>)
                    }
                    list
                }
                val states = elements.map { it.updateThreadContext(context) }
                try {
                    block(value, frame)
                } finally {
                    for (index in elements.indices.reversed()) {
                        elements[index].restoreThreadContext(context, states[index])
                    }
                }
            }
        }
}
