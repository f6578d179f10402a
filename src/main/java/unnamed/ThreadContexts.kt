/*
 * Folds a coroutine context into a list of its ThreadContextElement entries, in the order the
 * context's fold visits them.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * Thread-context helpers of the context-switching collector.
 */
object ThreadContexts {
    /**
     * The thread context elements in context, which a switch into context has to install on the
     * thread; an empty list when there are none.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun elementsOf(context: CoroutineContext): Any =
        context.fold(ArrayList<ThreadContextElement<Any?>>()) { list, element ->
            if (element is ThreadContextElement<*>) {
                // The cast lets one list hold elements of any state type, with their states typed
                // as Any?.
                list.add(element as ThreadContextElement<Any?>)
            }
            list
        }
}
