/*
 * Waits a fixed time and then clears the holder, or in variant 1 hands the holder to
 * DrawingScreen.refresh. Each variant is a two-state machine: label 0 starts the work and label 1
 * is the only valid resume point.
 */
package unnamed

/**
 * Clears [holder] after 1600 ms (variant 0) or 1500 ms (variant 2); variant 1 refreshes it instead.
 */
class ClearAfterDelayCoroutine(
    @JvmField val holder: StateHolder,
    completion: CoroutineFrame?,
    @JvmField val variant: Int,
) : SuspendBlock(2, completion), Callable2 {
    /**
     * 0 before the first suspension, 1 once a delay or refresh has been started.
     */
    @JvmField var label = 0

    /**
     * All three branches do the same thing: build a new copy through create, keeping variant and
     * holder, and run it from label 0.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        val variant = this.variant
        val unit = UnitValue.INSTANCE
        val scope = first as TaskScope?
        val completion = second as CoroutineFrame?
        when (variant) {
            0 -> return (create(completion, scope) as ClearAfterDelayCoroutine).invokeSuspend(unit)
            1 -> return (create(completion, scope) as ClearAfterDelayCoroutine).invokeSuspend(unit)
            else -> return (create(completion, scope) as ClearAfterDelayCoroutine).invokeSuspend(unit)
        }
    }

    /**
     * Only the completion frame changes between copies; the value argument is not stored in any
     * variant.
     */
    override fun create(completion: CoroutineFrame?, value: Any?): CoroutineFrame {
        when (variant) {
            0 -> return ClearAfterDelayCoroutine(holder, completion, 0)
            1 -> return ClearAfterDelayCoroutine(holder, completion, 1)
            else -> return ClearAfterDelayCoroutine(holder, completion, 2)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val variant = this.variant
        var outcome: Any? = UnitValue.INSTANCE
        val holder = this.holder
        val suspended = SuspendState.COROUTINE_SUSPENDED
        when (variant) {
            0 -> {
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    // The label is set before the delay so that a resume lands in the label-1
                    // branch and only then clears the holder.
                    this.label = 1
                    if (Delays.delay(1600L, this) === suspended) {
                        return suspended
                    }
                }
                // Reached either directly when the delay did not suspend or after resuming at
                // label 1.
                holder.value = null
                return outcome
            }
            1 -> {
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        // An unexpected label makes this variant return null rather than Unit.
                        StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    this.label = 1
                    // Variant 1 never writes holder.value itself; any refresh result other than
                    // the suspend marker is replaced by Unit.
                    if (DrawingScreen.refresh(holder, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            else -> {
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    this.label = 1
                    if (Delays.delay(1500L, this) === suspended) {
                        return suspended
                    }
                }
                holder.value = null
                return outcome
            }
        }
    }
}
