/*
 * A hand-written suspend block shared by two flow collectors. A factory instance is invoked with a
 * value and a completion, and create builds a fresh block for that call. invokeSuspend then runs
 * the new block as a two-state machine. Label 0 does the work and may suspend. A resume with label
 * 1 only checks the result, and then the block returns Unit.
 */
package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector

/**
 * Suspend block of the flow collectors, selected by [variant]: 17 hands the latest interaction to
 * a reaction, 26 emits the value it is called with to a downstream collector.
 */
open class CollectorBlock : SuspendBlock, Callable2 {
    @JvmField val variant: Int
    @JvmField val downstream: FlowCollector<Any?>?
    @JvmField val reaction: Callable2?

    /** For variant 26 the value to emit, for variant 17 the latest interaction. */
    @JvmField var saved: Any?
    @JvmField var label = 0

    constructor(downstream: FlowCollector<Any?>, completion: CoroutineFrame?, variant: Int) : super(2, completion) {
        this.variant = variant
        this.downstream = downstream
        this.reaction = null
        this.saved = null
    }

    constructor(reaction: Callable2, latest: Any?, completion: CoroutineFrame?, variant: Int) : super(2, completion) {
        this.variant = variant
        this.downstream = null
        this.reaction = reaction
        this.saved = latest
    }

    override fun invoke(first: Any?, second: Any?): Any? {
        // Each invoke makes a new block through create, so the factory keeps no per-call state and
        // concurrent calls never share label or saved.
        return (create(second as CoroutineFrame?, first) as CollectorBlock).invokeSuspend(Unit)
    }

    override fun create(completion: CoroutineFrame?, value: Any?): CoroutineFrame {
        // Variant 17 is launched with its scope, which it does not need; variant 26 is called
        // with the value to emit.
        return if (variant == 17) {
            CollectorBlock(reaction!!, saved, completion, variant)
        } else {
            val block = CollectorBlock(downstream!!, completion, variant)
            block.saved = value
            block
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                // The label is set before the call, so a resume after a suspension goes to branch
                // 1 instead of repeating the work.
                label = 1
                val value = saved
                val outcome = if (variant == 17) {
                    // The reaction gets this block as its completion, so it resumes here when it
                    // finishes.
                    reaction!!.invoke(value, this)
                } else {
                    val downstream = downstream!!
                    suspend { downstream.emit(value) }.startCoroutineUninterceptedOrReturn(this)
                }
                // A suspension passes the marker up the chain. Any other outcome means the call
                // finished inline, and the block ends at once.
                if (outcome === SuspendState.COROUTINE_SUSPENDED) {
                    return SuspendState.COROUTINE_SUSPENDED
                }
            }
            // On a resume after a suspension, a failure result is rethrown here and a success ends
            // the block.
            1 -> ResultChecks.throwOnFailure(result)
            else -> StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
