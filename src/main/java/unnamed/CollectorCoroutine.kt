/*
 * Passes a drag event into a drag handler node as a one-step suspend block. invoke always goes
 * through create, which copies node, event and variant into a new instance, so each run starts at
 * label 0 with its own label. Mode 0 keeps the argument given to the constructor. Mode 1 takes the
 * value handed to create, which is the task scope from invoke, and later uses it as the scope of
 * the DragStepBlock. In both modes label 1 is the only valid resume point, and a normal finish
 * returns Unit.
 */
package unnamed

/**
 * Suspend block with two modes selected by [variant]: mode 0 hands [event] and [argument] to the
 * node's start callback, mode 1 runs a [DragStepBlock] through the node's runner.
 */
class CollectorCoroutine : SuspendBlock, Callable2 {
    @JvmField var label = 0
    @JvmField val variant: Int
    @JvmField val node: DragHandlerNode
    @JvmField val event: DragEvent
    /**
     * Mode 0 keeps a caller-supplied value here; mode 1 keeps the scope passed to create.
     */
    @JvmField var argument: Any? = null

    constructor(
        node: DragHandlerNode,
        event: DragEvent,
        argument: Any?,
        completion: CoroutineFrame?,
    ) : super(2, completion) {
        variant = 0
        this.node = node
        this.event = event
        this.argument = argument
    }

    constructor(
        node: DragHandlerNode,
        event: DragEvent,
        completion: CoroutineFrame?,
    ) : super(2, completion) {
        // Leaves argument null; create fills it in on mode-1 copies.
        variant = 1
        this.node = node
        this.event = event
    }

    /**
     * first is the task scope; it reaches the new instance only in mode 1, through create's value
     * parameter.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        val variant = this.variant
        val unit = UnitValue.INSTANCE
        val scope = first as TaskScope?
        val completion = second as CoroutineFrame?
        when (variant) {
            0 -> return (create(completion, scope) as CollectorCoroutine).invokeSuspend(unit)
            else -> return (create(completion, scope) as CollectorCoroutine).invokeSuspend(unit)
        }
    }

    override fun create(completion: CoroutineFrame?, value: Any?): CoroutineFrame {
        val variant = this.variant
        val event = this.event
        val node = this.node
        when (variant) {
            0 -> return CollectorCoroutine(node, event, this.argument, completion)
            else -> {
                val coroutine = CollectorCoroutine(node, event, completion)
                // This is how the scope from invoke reaches the mode-1 branch of invokeSuspend.
                coroutine.argument = value
                return coroutine
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val variant = this.variant
        var outcome: Any? = UnitValue.INSTANCE
        val suspended = SuspendState.COROUTINE_SUSPENDED
        when (variant) {
            0 -> {
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val callback = this.node.startCallback
                    val argument = this.argument
                    // The label is set before the callback runs so that a suspending callback
                    // resumes into the label-1 branch.
                    this.label = 1
                    if (callback.invoke(event, argument, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            else -> {
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scope = this.argument as TaskScope?
                    val holder = ValueHolder()
                    val base: DragHandlerBase = this.node
                    val runner = base.runner
                    val block = DragStepBlock(holder, scope, base, event, 0)
                    this.label = 1
                    // The runner's result is dropped unless it is the suspend marker.
                    if (runner.run(block, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
        }
    }
}
