/*
 * Reports a press as interaction events. A launched child emits PressStart and records it in
 * holder while the caller waits for release. The caller then closes it with an end or abort, or
 * emits a whole start-and-end pair itself.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DelayedProtectJob(
    private val pressScope: PressScope,
    private val timeoutMs: Long,
    private val sink: InteractionSink,
    private val holder: ProtectHolder,
) {
    suspend fun invokeSuspend(scope: CoroutineScope) {
        val job = scope.launch {
            val press = PressStart(timeoutMs)
            sink.emit(press)
            holder.pending = press
        }
        val handled = pressScope.awaitRelease()
        // Once the child is no longer active, any press it stored in holder is closed: PressEnd
        // when the release was handled, PressAbort otherwise.
        if (!job.isActive) {
            val pending = holder.pending
            if (pending != null) {
                val end: InteractionEvent = if (handled) PressEnd(pending) else PressAbort(pending)
                sink.emit(end)
            }
            holder.pending = null
            return
        }
        job.cancel()
        // Joining before clearing holder below means the child cannot set holder.pending again
        // afterwards.
        job.join()
        // An unhandled release here emits nothing at all.
        if (handled) {
            // The delayed job never ran, so report the whole press at once.
            val press = PressStart(timeoutMs)
            val end = PressEnd(press)
            sink.emit(press)
            sink.emit(end)
        }
        holder.pending = null
    }
}
