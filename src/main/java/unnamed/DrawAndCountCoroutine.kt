/*
 * Applies a drawing to a document page on the background dispatcher and updates state holders
 * around it. Label 0 shows a busy status and runs AddDrawingBlock. Label 1 receives that block's
 * result. Both paths then convert the result, record any failure and suspend at label 2 on
 * DrawingScreen.refresh for the pages holder. After the refresh the draw counter goes up, and the
 * success status is set unless a failure was recorded. The failed field carries the outcome across
 * that second suspension.
 */
package unnamed

class DrawAndCountCoroutine(
    @JvmField val state: StateHolder,
    @JvmField val doc: DocumentInfo,
    @JvmField val livePage: Int,
    @JvmField val drawingBytes: ByteArray?,
    @JvmField val pagesState: StateHolder,
    @JvmField val drawCount: StateHolder,
    completion: CoroutineFrame?,
) : SuspendBlock(2, completion), Callable2 {
    @JvmField var label = 0
    /**
     * Holds the scope from create; cleared before each suspension.
     */
    @JvmField var scope: Any? = null
    @JvmField var failed = false

    override fun invoke(first: Any?, second: Any?): Any? {
        val scope = first as TaskScope?
        return (create(second as CoroutineFrame?, scope) as DrawAndCountCoroutine).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun create(completion: CoroutineFrame?, value: Any?): CoroutineFrame {
        val pagesState = this.pagesState
        val drawCount = this.drawCount
        val coroutine = DrawAndCountCoroutine(state, doc, livePage, drawingBytes, pagesState, drawCount, completion)
        coroutine.scope = value
        return coroutine
    }

    override fun invokeSuspend(result: Any?): Any? {
        var value = result
        val label = this.label
        val state = this.state
        val suspended = SuspendState.COROUTINE_SUSPENDED
        if (label == 2) {
            ResultChecks.throwOnFailure(value)
        } else {
            // Gathers an exception from either the background call or the resumed result, so both
            // reach the same failure handling.
            var failure: Throwable? = null
            if (label != 0) {
                if (label != 1) {
                    StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                try {
                    ResultChecks.throwOnFailure(value)
                } catch (e: Throwable) {
                    failure = e
                }
            } else {
                ResultChecks.throwOnFailure(value)
                state.value = "Applying…"
                val doc = this.doc
                val livePage = this.livePage
                val drawingBytes = this.drawingBytes
                try {
                    val path = doc.path
                    this.scope = null
                    this.label = 1
                    value = ContextSwitch.runOn(
                        DispatcherSet.background,
                        AddDrawingBlock(path, livePage, drawingBytes, null),
                        this,
                    )
                    if (value === suspended) {
                        return suspended
                    }
                } catch (e: Throwable) {
                    failure = e
                }
            }
            // The drawing result is the new count of annotations; any failure is wrapped instead.
            val outcome: Any = if (failure == null) {
                try {
                    (value as Number).toInt()
                } catch (e: Throwable) {
                    ResultFailure(e)
                }
            } else {
                ResultFailure(failure)
            }
            // Example: a failure in the background block sets "Draw failed" and failed, yet the
            // flow still refreshes pages and bumps the counter.
            if (ResultValues.exceptionOrNull(outcome) != null) {
                state.value = "Draw failed"
                failed = true
            }
            this.scope = null
            this.label = 2
            if (DrawingScreen.refresh(pagesState, this) === suspended) {
                return suspended
            }
        }
        val drawCount = this.drawCount
        // The counter rises on success and failure alike, e.g. 3 becomes 4; drawCount.value must
        // hold a Number.
        drawCount.value = (drawCount.value as Number).toInt() + 1
        if (!failed) state.value = "Drawing added ✓"
        return UnitValue.INSTANCE
    }
}
