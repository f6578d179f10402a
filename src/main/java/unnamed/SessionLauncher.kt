/*
 * Runs body for the newest launch only: each invoke swaps its own pair into pending and waits
 * until the previous pair's job has finished cancelling before body starts.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job

/**
 * Opens a new session and runs body with it, after cancelling the session that was open before:
 * pending holds the open session with its job, so there is at most one at a time. completion is
 * not used; variant 11 is the only kind.
 */
internal class SessionLauncher(
    private val initializer: (CoroutineScope) -> Any?,
    private val pending: AtomicReference<Any?>,
    private val body: suspend (Any?) -> Nothing,
    completion: Continuation<Any?>?,
    variant: Int,
) : suspend (CoroutineScope) -> Nothing {
    override suspend fun invoke(scope: CoroutineScope): Nothing {
        // The job is the calling coroutine's own, so cancelling it stops this invoke's body.
        val session = Pair(initializer(scope), scope.coroutineContext.job)
        val previous = pending.getAndSet(session) as Pair<*, *>?
        (previous?.second as Job?)?.cancelAndJoin()
        try {
            body(session.first)
        } finally {
            // Clears pending only if it still holds this session; a newer launch that replaced it
            // keeps its own entry.
            pending.compareAndSet(session, null)
        }
    }
}
