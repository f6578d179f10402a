/*
 * Acts as a value collector whose behaviour is picked by caseIndex, with four untyped slots cast
 * to what each case needs. Case 0 restarts a transform for every new value and keeps the running
 * Job in a Box. Case 1 shows or hides a session from a Boolean. Any other index counts interaction
 * events into three counters and redraws an indicator state when the flags derived from them
 * change.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DispatchTask(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val caseIndex: Int,
) : ValueCollector {
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> {
                // Cancel the job started for the previous value before starting one for this value.
                val previous = (first as Box<Any?>).value as Job?
                if (previous != null) {
                    previous.cancel(FlowCancellation(0, "Child of the scoped flow was cancelled"))
                    // Waiting for the previous job to finish before launching the next keeps two
                    // transforms from running at once for this collector.
                    previous.join()
                }
                // The UNDISPATCHED launch below runs the transform in this call up to its first
                // suspension before emit returns.
                val flow = third as TransformFlow
                val collector = fourth as ValueCollector
                (first as Box<Any?>).value = (second as CoroutineScope).launch(start = CoroutineStart.UNDISPATCHED) {
                    flow.transform(collector, value)
                }
            }
            1 -> {
                val active = value as Boolean
                val options = third as FlowOptions
                val session = first as Session
                // The session is shown only when the value is true and the session is still open;
                // otherwise it is hidden, even on true.
                if (active && session.isOpen()) {
                    showSession(
                        second as SessionHost,
                        session,
                        options.target(),
                        fourth as SessionView,
                        options.flags,
                    )
                } else {
                    hideSession(session)
                }
            }
            else -> {
                val event = value as InteractionEvent
                val hovers = third as Counter
                val focuses = second as Counter
                val presses = first as Counter
                when (event) {
                    is PressStart -> presses.count++
                    is PressEnd -> presses.count--
                    is PressAbort -> presses.count--
                    is FocusGained -> focuses.count++
                    is FocusLost -> focuses.count--
                    is HoverEntered -> hovers.count++
                    is HoverExited -> hovers.count--
                }
                // Each counter is a balance of starts against their ends, so a flag stays on while
                // any start is unmatched; two PressStart then one PressEnd leave presses at 1,
                // still pressed.
                val pressed = presses.count > 0
                val focused = focuses.count > 0
                val hovered = hovers.count > 0
                val state = fourth as IndicatorState
                // changed gathers all three comparisons so redraw runs at most once per event, and
                // only when some flag flipped.
                var changed = false
                if (state.pressed != pressed) {
                    state.pressed = pressed
                    changed = true
                }
                if (state.focused != focused) {
                    state.focused = focused
                    changed = true
                }
                if (state.hovered != hovered) {
                    state.hovered = hovered
                    changed = true
                }
                if (changed) {
                    redraw(state)
                }
            }
        }
    }
}
