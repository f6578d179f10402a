/*
 * Wraps a shared flow of interaction events with no replay: suspending emitters push events, and
 * each collector of the public flow gets only the events emitted after it began collecting.
 */
package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Takes the interaction events emitted into it and hands them to every collector of
 * [interactions], in order.
 */
class InteractionSink {
    // Room for a burst of events, so an emit suspends only when collectors fall far behind.
    private val events = MutableSharedFlow<InteractionEvent>(extraBufferCapacity = 16)

    /** The events emitted from now on. */
    val interactions: Flow<InteractionEvent> get() = events

    suspend fun emit(event: InteractionEvent) {
        // With no collector at all, the event is dropped and emit returns at once.
        events.emit(event)
    }

    /**
     * The state-machine form of [emit]: frame is resumed once the event is taken. Returns
     * SuspendState.COROUTINE_SUSPENDED while waiting, otherwise Unit.
     */
    @JvmName("emitFrom")
    fun emit(event: InteractionEvent, frame: CoroutineFrame): Any? {
        // Runs the suspending emit on the caller's frame without a dispatcher, so an emit that
        // need not wait returns Unit straight away.
        return suspend { emit(event) }.startCoroutineUninterceptedOrReturn(frame)
    }
}
