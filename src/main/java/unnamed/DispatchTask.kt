package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * caseIndex fixes the types of the four values. A mismatch fails at the casts in emit.
 */
class DispatchTask(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val caseIndex: Int,
) : ValueCollector {
    override suspend fun emit(h: Any?) {
        when (caseIndex) {
            0 -> {
                // Cancel the job started for the previous value before starting one for this value.
                val previous = (first as Box<Any?>).value as Job?
                if (previous != null) {
                    previous.cancel(FlowCancellation(0, "Child of the scoped flow was cancelled"))
                    // Waiting here keeps two transforms from running at once.
                    previous.join()
                }
                val flow = third as TransformFlow
                val collector = fourth as ValueCollector
                (first as Box<Any?>).value = (second as CoroutineScope).launch(start = CoroutineStart.UNDISPATCHED) {
                    flow.transform(collector, h)
                }
            }
            1 -> {
                val active = h as Boolean
                val options = third as FlowOptions
                val session = first as Session
                // An open session is shown only while active. Every other case hides it.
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
                val bb = h as InteractionEvent
                val n = third as Counter
                val n1 = second as Counter
                val n2 = first as Counter
                // Counters allow overlapping interactions: two PressStart events and one PressEnd
                // leave 1, so pressed stays true.
                when (bb) {
                    is PressStart -> n2.count++
                    is PressEnd -> n2.count--
                    is PressAbort -> n2.count--
                    is FocusGained -> n1.count++
                    is FocusLost -> n1.count--
                    is HoverEntered -> n.count++
                    is HoverExited -> n.count--
                }
                val r = n2.count > 0
                val s = n1.count > 0
                val t = n.count > 0
                val state = fourth as IndicatorState
                var changed = false
                if (state.pressed != r) {
                    state.pressed = r
                    changed = true
                }
                if (state.focused != s) {
                    state.focused = s
                    changed = true
                }
                if (state.hovered != t) {
                    state.hovered = t
                    changed = true
                }
                // Redraw only when at least one flag actually changed.
                if (changed) {
                    redraw(state)
                }
            }
        }
    }
}
