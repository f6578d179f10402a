/*
 * Broadcasts pointer events to suspended waiters grouped by pass. awaitEvent parks a continuation
 * under its pass, and dispatch stores the event, then resumes each pass's waiters in the enum's
 * declared order.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Delivers pointer events to the [FlowScope]s that wait for them. currentEvent is the event
 * delivered last.
 */
class FlowOwner(
    @Volatile var currentEvent: FlowState = FlowState(emptyList()),
    @JvmField val config: FlowConfig = FlowConfig(),
) {
    /**
     * Every access to this map is synchronized on the map itself, because awaiters and dispatch
     * can run on different threads.
     */
    private val waiting = HashMap<EventPass, MutableList<Continuation<FlowState>>>()

    /**
     * Makes event the current one and resumes, pass by pass, everyone waiting for it.
     */
    fun dispatch(event: FlowState) {
        currentEvent = event
        for (pass in EventPass.values()) {
            // The whole list is removed under the lock and resumed outside it. A waiter that
            // registers again while being resumed therefore waits for the next event, not this
            // one.
            val waiters = synchronized(waiting) { waiting.remove(pass) } ?: continue
            for (waiter in waiters) {
                waiter.resume(event)
            }
        }
    }

    /** Waits for the next event to reach pass. */
    suspend fun awaitEvent(pass: EventPass): FlowState = suspendCancellableCoroutine { cont ->
        synchronized(waiting) { waiting.getOrPut(pass) { ArrayList() }.add(cont) }
        // A cancelled waiter is taken off its list, so a later dispatch does not resume it.
        cont.invokeOnCancellation { synchronized(waiting) { waiting[pass]?.remove(cont) } }
    }
}
