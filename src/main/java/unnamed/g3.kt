package unnamed

/**
 * The block a latest-value collector launches for one value: it runs action on value and ends
 * when action does. Started as a Callable2 with its scope and its completion.
 */
class g3(
    @JvmField val action: Callable2,
    @JvmField val value: Any?,
    @JvmField val scope: TaskScope?,
    completion: CoroutineFrame?,
    @JvmField val variant: Int,
) : SuspendBlock(2, completion), Callable2 {
    @JvmField var label = 0

    override fun invoke(first: Any?, second: Any?): Any? {
        return (create(second as CoroutineFrame?, first) as g3).invokeSuspend(Unit)
    }

    override fun create(completion: CoroutineFrame?, value: Any?): CoroutineFrame {
        // value is the scope the block is launched in.
        return g3(action, this.value, value as TaskScope?, completion, variant)
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                label = 1
                if (action.invoke(value, this) === SuspendState.COROUTINE_SUSPENDED) {
                    return SuspendState.COROUTINE_SUSPENDED
                }
            }
            1 -> ResultChecks.throwOnFailure(result)
            else -> StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
