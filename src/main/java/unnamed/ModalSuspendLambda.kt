/*
 * Waits on a modal transition as a suspend state machine, where kind picks whether it awaits
 * holder.modal.showing.awaitStart or holder.modal.hiding.awaitEnd. invoke makes a fresh copy
 * through create and runs invokeSuspend from label 0. If the await suspends, the marker goes back
 * to the caller, and the later resume at label 1 only rethrows a delivered failure.
 */
package unnamed

/**
 * Kind 0 waits for the modal to start showing and any other kind for it to end hiding. Both finish
 * with Unit.
 */
class ModalSuspendLambda(
    private val holder: ModalHolder,
    completion: CoroutineFrame?,
    private val kind: Int
) : SuspendBlock(2, completion), Callable2 {
    /**
     * 0 before the await and 1 once it has been started; other values make invokeSuspend throw.
     */
    private var label = 0

    override fun invoke(first: Any?, second: Any?): Any? {
        val scope = first as TaskScope
        val completion = second as CoroutineFrame
        return when (kind) {
            0x0 -> (create(completion, scope) as ModalSuspendLambda).invokeSuspend(Unit)
            else -> (create(completion, scope) as ModalSuspendLambda).invokeSuspend(Unit)
        }
    }

    override fun create(completion: CoroutineFrame?, value: Any?): CoroutineFrame {
        return when (kind) {
            // Any nonzero kind becomes 1 in the copy, which behaves the same because invokeSuspend
            // only tests for 0.
            0x0 -> ModalSuspendLambda(holder, completion, 0)
            else -> ModalSuspendLambda(holder, completion, 1)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        return when (kind) {
            0x0 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        // Set before awaiting so that a resume lands in the label 1 branch instead
                        // of starting the await again.
                        label = 1
                        val outcome = holder.modal.showing.awaitStart(this)
                        if (outcome === SuspendState.COROUTINE_SUSPENDED) {
                            return outcome
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            else -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        label = 1
                        // Same pattern as the kind 0 branch, but it waits for the end of hiding.
                        val outcome = holder.modal.hiding.awaitEnd(this)
                        if (outcome === SuspendState.COROUTINE_SUSPENDED) {
                            return outcome
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
        }
    }
}
