package unnamed

/**
 * Kind 0 waits on source.p.d and any other kind waits on carrier.q.a. Both finish with Unit.
 */
class ModalSuspendLambda(
    private val callbackFlow: py1,
    completion: CoroutineFrame?,
    private val kind: Int
) : SuspendBlock(2, completion), Callable2 {
    private var label = 0

    override fun invoke(o: Any?, o1: Any?): Any? {
        val scope = o as TaskScope
        val completion = o1 as CoroutineFrame
        return when (kind) {
            0x0 -> (create(completion, scope) as ModalSuspendLambda).invokeSuspend(Unit)
            else -> (create(completion, scope) as ModalSuspendLambda).invokeSuspend(Unit)
        }
    }

    override fun create(qq1: CoroutineFrame?, o: Any?): CoroutineFrame {
        return when (kind) {
            // Any non-zero kind is carried forward as 1, and the two behave the same.
            0x0 -> ModalSuspendLambda(this.callbackFlow, qq1, 0)
            else -> ModalSuspendLambda(this.callbackFlow, qq1, 1)
        }
    }

    override fun invokeSuspend(o: Any?): Any? {
        return when (kind) {
            0x0 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(o)
                        val source = callbackFlow.d
                        // Set before the call so a resume lands in branch 1 and skips the wait.
                        label = 1
                        val outcome = source.p.d(this)
                        if (outcome === SuspendState.COROUTINE_SUSPENDED) {
                            return outcome
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(o)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            else -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(o)
                        val carrier = callbackFlow.d
                        label = 1
                        val outcome = carrier.q.a(this)
                        if (outcome === SuspendState.COROUTINE_SUSPENDED) {
                            return outcome
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(o)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
        }
    }
}
