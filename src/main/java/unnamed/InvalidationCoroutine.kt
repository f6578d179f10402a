/*
 * Reports a press on a clickable node while the node is enabled. invoke unpacks the offset into
 * version, stores the press scope and starts a new instance. invokeSuspend then runs a
 * PressHandlingBlock through ScopeRunner.runScoped with the node's interaction sink. Resuming at
 * label 1 only finishes with Unit.
 */
package unnamed

class InvalidationCoroutine(
    @JvmField val owner: ClickableNode,
    completion: CoroutineFrame?,
) : SuspendBlock(3, completion), Callable3 {
    @JvmField var label = 0
    @JvmField var job: PressScope? = null
    @JvmField var version = 0L

    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        val scope = first as PressScope?
        val packed = (second as PackedOffset).packed
        val completion = third as CoroutineFrame?
        val coroutine = InvalidationCoroutine(owner, completion)
        coroutine.job = scope
        coroutine.version = packed
        return coroutine.invokeSuspend(UnitValue.INSTANCE)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val label = this.label
        val unit = UnitValue.INSTANCE
        if (label != 0) {
            if (label == 1) {
                ResultChecks.throwOnFailure(result)
                return unit
            }
            StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        ResultChecks.throwOnFailure(result)
        val job = this.job
        val version = this.version
        val owner = this.owner
        // A disabled node finishes at once with Unit and never leaves label 0.
        if (owner.enabled) {
            this.label = 1
            val sink = owner.interactionSink
            val suspended = SuspendState.COROUTINE_SUSPENDED
            var outcome: Any?
            // Without an interaction sink there is nothing to report.
            if (sink == null) {
                outcome = unit
            } else {
                outcome = ScopeRunner.runScoped(PressHandlingBlock(job, version, sink, owner, null), this)
                // Any result other than the suspend marker is replaced by Unit.
                if (outcome !== suspended) {
                    outcome = unit
                }
            }
            if (outcome === suspended) {
                return suspended
            }
        }
        return unit
    }
}
