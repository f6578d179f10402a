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
        suspendCoroutineUninterceptedOrReturn<Unit> { cont -> delayer.invoke(scope, DelayValue(delayTiming.value), cont) }
    }
}
