package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Reports one press on owner to sink while pressScope runs: the press is shown after the tap
 * delay (a [NodeTapCoroutine] of variant 0), and ends as released or cancelled. A press released
 * before the delay is over is reported whole at its release. label is 1 once the handling has
 * started.
 */
class PressHandlingBlock(
    @JvmField val pressScope: PressScope?,
    @JvmField val packed: Long,
    @JvmField val sink: InteractionSink,
    @JvmField val owner: ClickableNode,
    completion: CoroutineFrame?,
) : SuspendBlock(2, completion), Callable2 {
    @JvmField var label = 0
    @JvmField var scope: TaskScope? = null

    override fun invoke(first: Any?, second: Any?): Any? {
        return (create(second as CoroutineFrame?, first) as PressHandlingBlock).invokeSuspend(Unit)
    }

    override fun create(completion: CoroutineFrame?, value: Any?): CoroutineFrame {
        val block = PressHandlingBlock(pressScope, packed, sink, owner, completion)
        block.scope = value as TaskScope?
        return block
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                val scope = this.scope!!
                this.label = 1
                val outcome = suspend { handle(scope) }.startCoroutineUninterceptedOrReturn(this)
                if (outcome === SuspendState.COROUTINE_SUSPENDED) {
                    return outcome
                }
            }
            1 -> ResultChecks.throwOnFailure(result)
            else -> StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    private suspend fun handle(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        val delayed = NodeTapCoroutine(owner, packed, sink, null, 0) as suspend CoroutineScope.() -> Unit
        val delayJob = scope.launch(block = delayed)
        // Without a press scope there is no release to wait for; the press counts as cancelled.
        val released = pressScope?.awaitRelease() ?: false
        if (delayJob.isActive) {
            delayJob.cancelAndJoin()
            if (released) {
                val press = PressStart(packed)
                sink.emit(press)
                sink.emit(PressEnd(press))
            }
        } else {
            val press = owner.pressInteraction
            if (press != null) {
                sink.emit(if (released) PressEnd(press) else PressAbort(press))
            }
        }
        owner.pressInteraction = null
    }
}
