package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * Runs as a coroutine block, and each invocation emits exactly one DelayValue to the source.
 */
internal class DelayTask(
    private val delayer: DocumentSource,
    private val scope: TaskScope,
    private val delayTiming: DelayTiming,
    completion: Continuation<Any?>?,
    val variant: Int,
) : suspend (CoroutineScope) -> Unit {

    // Every variant forwards the timing value to the source the same way.
    override suspend fun invoke(p1: CoroutineScope) {
        delayer.emit(scope, DelayValue(delayTiming.value))
    }
}

/** Hands value to the source as a suspending call: the source takes the frame to resume as its third argument. */
private suspend fun DocumentSource.emit(scope: Any?, value: Any?): Any? =
    suspendCoroutineUninterceptedOrReturn { cont -> invoke(scope, value, cont) }
