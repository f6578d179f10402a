/*
 * Publishes session in the holder for as long as this coroutine lives. The holder is looked up
 * once, so that same holder is the one cleared later.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.awaitCancellation

/**
 * Keeps a session pushed to the owner's holder until it is cancelled, then takes it back (unless a
 * newer session replaced it already). completion is not used; variant 5 is the only kind.
 */
internal class ProgressCallback(
    private val owner: ViewCoroutineScope,
    completion: Continuation<Any?>?,
    variant: Int,
) : suspend (Any?) -> Nothing {
    override suspend fun invoke(session: Any?): Nothing {
        val holder = owner.owner
        holder.current = session
        try {
            // awaitCancellation ends only by throwing, so the finally block is the one way out.
            awaitCancellation()
        } finally {
            if (holder.current === session) {
                holder.current = null
            }
        }
    }
}
