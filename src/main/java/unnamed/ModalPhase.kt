/*
 * Two one-shot deferreds let callers wait for a phase's start or end, resuming once the matching
 * call has happened.
 */
package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CompletableDeferred

/**
 * One phase of a modal, such as its showing or its hiding: it starts once and ends once. awaitStart
 * waits for the start and awaitEnd for the end, each in state-machine form: frame is resumed with
 * Unit when the wait is over, and the call returns SuspendState.COROUTINE_SUSPENDED while it waits.
 */
class ModalPhase {
    private val started = CompletableDeferred<Unit>()
    private val ended = CompletableDeferred<Unit>()

    /** Marks the phase started. */
    fun start() {
        started.complete(Unit)
    }

    /** Marks the phase ended, and started if it was not yet. */
    fun end() {
        // Completing started here lets awaitStart waiters resume even when end comes without
        // start; a second complete on a finished deferred does nothing.
        started.complete(Unit)
        ended.complete(Unit)
    }

    /**
     * If started is already complete, the block finishes at once, so Unit is returned directly and
     * frame is not resumed.
     */
    fun awaitStart(frame: CoroutineFrame): Any? = suspend { started.await() }.startCoroutineUninterceptedOrReturn(frame)

    fun awaitEnd(frame: CoroutineFrame): Any? = suspend { ended.await() }.startCoroutineUninterceptedOrReturn(frame)
}
