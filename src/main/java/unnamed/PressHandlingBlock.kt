/*
 * Runs the delayed press report alongside the wait for the press to end. It chooses which events
 * to send by whether that delayed job is still running when the press ends.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

/**
 * Reports one press on owner to sink while pressScope runs: the press is shown after the tap
 * delay (a [NodeTapCoroutine] of variant 0), and ends as released or cancelled. A press released
 * before the delay is over is reported whole at its release. completion is not used.
 */
class PressHandlingBlock(
    @JvmField val pressScope: PressScope?,
    @JvmField val packed: Long,
    @JvmField val sink: InteractionSink,
    @JvmField val owner: ClickableNode,
    completion: CoroutineFrame?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        val delayed = NodeTapCoroutine(owner, packed, sink, null, 0) as suspend CoroutineScope.() -> Unit
        val delayJob = scope.launch(block = delayed)
        // Without a press scope there is no release to wait for; the press counts as cancelled.
        val released = pressScope?.awaitRelease() ?: false
        // Still active means the tap delay had not passed. The delayed job is cancelled and joined
        // first so it cannot report late; a cancelled press then sends nothing at all.
        if (delayJob.isActive) {
            delayJob.cancelAndJoin()
            if (released) {
                val press = PressStart(packed)
                sink.emit(press)
                sink.emit(PressEnd(press))
            }
        } else {
            // The delay ran, so the press already shown is read back from owner; when none is
            // recorded, no end event is sent.
            val press = owner.pressInteraction
            if (press != null) {
                sink.emit(if (released) PressEnd(press) else PressAbort(press))
            }
        }
        owner.pressInteraction = null
    }
}
