package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * Thread-context helpers of the context-switching collector.
 */
object gp2 {
    /**
     * The number of thread context elements in context, which a switch into context has to
     * install on the thread; 0 when there are none.
     */
    @JvmStatic
    fun c(context: CoroutineContext): Any =
        context.fold(0) { count, element -> if (element is ThreadContextElement<*>) count + 1 else count }
}
