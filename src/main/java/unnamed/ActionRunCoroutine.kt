/*
 * Runs one animation for an owner as a resumable suspend block. On first entry it seeds the
 * owner's animation state from the converted input, records the policy's target, marks the owner
 * running and snapshots the current state. The snapshot, a new flag and a frame callback go to
 * Animations.runAnimation. The block keeps them in fields so a resume can still build the
 * AnimationOutcome. Normal exits and CancellationException both call UndoIconCache.endRun.
 */
package unnamed

import java.util.concurrent.CancellationException

class ActionRunCoroutine(
    @JvmField val owner: UndoIconCache,
    @JvmField val input: Any?,
    @JvmField val policy: TargetAnimation,
    @JvmField val timeoutMillis: Long,
    @JvmField val action: ActionCallback,
    completion: CoroutineFrame?,
) : SuspendBlock(1, completion), ActionCallback {
    @JvmField var snapshot: AnimationSnapshot? = null
    @JvmField var finishedFlag: BooleanHolder? = null
    @JvmField var label = 0

    /**
     * Builds a new copy bound to the given completion frame and starts it at label 0, so this
     * instance only acts as a factory.
     */
    override fun invoke(value: Any?): Any? {
        val completion = value as CoroutineFrame?
        val timeoutMillis = this.timeoutMillis
        val action = this.action
        return ActionRunCoroutine(owner, input, policy, timeoutMillis, action, completion).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val policy = this.policy
        val label = this.label
        // End reason used when the flag reports finished; otherwise 2 is reported.
        val finishedReason = 1
        val owner = this.owner
        var flag: BooleanHolder?
        var snapshot: AnimationSnapshot?
        if (label != 0) {
            // Label 1 is the only valid resume point; any other value means resume came before
            // invoke.
            if (label != 1) {
                StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            flag = this.finishedFlag
            snapshot = this.snapshot
            try {
                ResultChecks.throwOnFailure(result)
            } catch (e: CancellationException) {
                UndoIconCache.endRun(owner)
                throw e
            }
        } else {
            ResultChecks.throwOnFailure(result)
            val outcome: Any?
            try {
                // The starting velocity comes from the input through the owner's converter,
                // written before the snapshot reads it.
                owner.animationState.velocityVector = owner.converter.toVector.invoke(input) as ValueVector?
                val target = policy.targetValue
                owner.targetValueState.value = target
                owner.runningState.value = true
                val current = owner.animationState
                val currentValue = current.valueState.value
                val velocity = Vectors.copy(current.velocityVector)
                val lastFrameTime = current.lastFrameTime
                val running = current.isRunning
                snapshot = AnimationSnapshot(current.typeConverter, currentValue, velocity, lastFrameTime, Long.MIN_VALUE, running)
                flag = BooleanHolder()
                val timeoutMillis = this.timeoutMillis
                val frameCallback = FrameCallback(owner, snapshot, this.action, flag, 0)
                // Snapshot, flag and label are stored before runAnimation so that a suspended run
                // resumes at label 1 with both restored.
                this.snapshot = snapshot
                this.finishedFlag = flag
                this.label = 1
                outcome = Animations.runAnimation(snapshot, policy, timeoutMillis, frameCallback, this)
            } catch (e: CancellationException) {
                UndoIconCache.endRun(owner)
                throw e
            }
            val suspended = SuspendState.COROUTINE_SUSPENDED
            if (outcome === suspended) {
                return suspended
            }
        }
        try {
            // Example: a flag still false at the end gives reason 2; a flag set true during the
            // run gives 1.
            val endReason = if (!flag!!.value) 2 else finishedReason
            UndoIconCache.endRun(owner)
            return AnimationOutcome(snapshot, endReason, 0)
        } catch (e: CancellationException) {
            UndoIconCache.endRun(owner)
            throw e
        }
    }
}
