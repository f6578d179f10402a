/*
 * Carries a press's outcome from pointer handling to whoever waits on it, through a deferred that
 * completes once with true or false.
 */
package unnamed

import kotlinx.coroutines.CompletableDeferred

/**
 * One press as the pointer reports it: it ends once, either released or cancelled.
 */
class PressScope {
    /**
     * complete ignores every call after the first, so a late release or cancel cannot change the
     * outcome.
     */
    private val end = CompletableDeferred<Boolean>()

    /** Marks the press released. A press that already ended is left as it was. */
    fun release() {
        end.complete(true)
    }

    /** Marks the press cancelled. A press that already ended is left as it was. */
    fun cancel() {
        end.complete(false)
    }

    /**
     * Waits until the press ends; true when it was released, false when it was cancelled.
     */
    suspend fun awaitRelease(): Boolean = end.await()
}
