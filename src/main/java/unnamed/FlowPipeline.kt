package unnamed

import java.io.Serializable
import java.util.ArrayList
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector shared by several flow operators; [mode] selects what happens to each emitted value.
 */
class FlowPipeline : FlowCollector<Any?> {
    val mode: Int
    val state: Any?
    val target: Any?
    val action: Any?

    constructor(downstream: FlowCollector<Any?>, context: CoroutineContext) {
        // This constructor always uses mode 3, which sends every value to the else branch.
        mode = 3
        state = context
        target = ThreadContexts.elementsOf(context)
        action = CollectorBlock(downstream, null, 26)
    }

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // Cancels and awaits the job started for the previous value before launching a new one
                val jobHolder = state as Ref.ObjectRef<Any?>
                val previous = jobHolder.element as Job?
                if (previous != null) {
                    previous.cancel(FlowCancellation(0, "Child of the scoped flow was cancelled"))
                    previous.join()
                }
                val scope = target as TaskScope
                // The launched job is stored so the next value can cancel it.
                jobHolder.element = scope.launch(start = CoroutineStart.UNDISPATCHED, block = LatestValueBlock(action as Callable2, value, scope, null, 0) as suspend TaskScope.() -> Unit)
            }
            1 -> {
                // Keeps the list of active interactions and reacts to the most recent one
                val interaction = value as InteractionEvent
                val interactions = state as ArrayList<Any?>
                when (interaction) {
                    is HoverEntered -> interactions.add(interaction)
                    is HoverExited -> interactions.remove(interaction.enter)
                    is FocusGained -> interactions.add(interaction)
                    is FocusLost -> interactions.remove(interaction.focus)
                    is PressStart -> interactions.add(interaction)
                    is PressEnd -> interactions.remove(interaction.press)
                    is PressAbort -> interactions.remove(interaction.press)
                }
                val latest = interactions.lastOrNull() as InteractionEvent?
                (target as TaskScope).launch(block = CollectorBlock(action as Callable2, latest, null, 17) as suspend TaskScope.() -> Unit)
            }
            2 -> {
                // Skips values while the predicate holds, then forwards every value
                val passed = state as Ref.BooleanRef
                // Once set, the flag is never cleared here, so every later value is forwarded
                // without testing.
                if (passed.element) {
                    (target as FlowCollector<Any?>).emit(value)
                    return
                }
                // The first value that fails the predicate is forwarded and sets the flag.
                if (!((action as (Any?) -> Any?)(value) as Boolean)) {
                    passed.element = true
                    (target as FlowCollector<Any?>).emit(value)
                }
            }
            else -> UndispatchedContext.call(state as CoroutineContext, value, target, action as CollectorBlock)
        }
    }

    /**
     * Modes 0, 1 and 2 select their branches in emit, and any other value falls through to the else
     * branch.
     */
    constructor(state: Serializable, target: Any?, action: Any?, mode: Int) {
        this.mode = mode
        this.state = state
        this.target = target
        this.action = action
    }
}
