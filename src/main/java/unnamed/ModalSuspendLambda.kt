package unnamed

/**
 * Kind 0 waits on source.p.d and any other kind waits on carrier.q.a. Both finish with kt1.a.
 */
class ModalSuspendLambda(
    private val callbackFlow: py1,
    completion: qq?,
    private val kind: Int
) : ul1(2, completion), i50 {
    private var label = 0

    override fun e(o: Any?, o1: Any?): Any? {
        val scope = o as `as`
        val completion = o1 as qq
        return when (kind) {
            0x0 -> (k(completion, scope) as ModalSuspendLambda).n(kt1.a)
            else -> (k(completion, scope) as ModalSuspendLambda).n(kt1.a)
        }
    }

    override fun k(qq1: qq, o: Any?): qq {
        return when (kind) {
            // Any non-zero kind is carried forward as 1, and the two behave the same.
            0x0 -> ModalSuspendLambda(this.callbackFlow, qq1, 0)
            else -> ModalSuspendLambda(this.callbackFlow, qq1, 1)
        }
    }

    override fun n(o: Any?): Any? {
        return when (kind) {
            0x0 -> {
                when (label) {
                    0 -> {
                        nf2.b(o)
                        val source = callbackFlow.d
                        // Set before the call so a resume lands in branch 1 and skips the wait.
                        label = 1
                        val outcome = source.p.d(this)
                        if (outcome === bs.COROUTINE_SUSPENDED) {
                            return outcome
                        }
                    }
                    1 -> nf2.b(o)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                kt1.a
            }
            else -> {
                when (label) {
                    0 -> {
                        nf2.b(o)
                        val carrier = callbackFlow.d
                        label = 1
                        val outcome = carrier.q.a(this)
                        if (outcome === bs.COROUTINE_SUSPENDED) {
                            return outcome
                        }
                    }
                    1 -> nf2.b(o)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                kt1.a
            }
        }
    }
}
