/*
 * A subclass implements invokeSuspend, and resumeWith drives it, turning a thrown exception into a
 * failed outcome. When the completion is itself a SuspendBlock, the loop runs it next with that
 * outcome instead of calling its resumeWith, so the whole chain unwinds in one frame.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Base of the hand-written coroutine state machines. A subclass keeps its resume point in its own
 * label field and runs one step per [invokeSuspend] call; [resumeWith] feeds a result into the next
 * step and, once a step returns something other than SuspendState.COROUTINE_SUSPENDED, hands that
 * value to [completion]. [arity] is the number of parameters of the block, its completion included.
 */
abstract class SuspendBlock(
    arity: Int,
    @JvmField val completion: CoroutineFrame?,
) : CoroutineFrame {
    /**
     * A block runs in the context of the frame that waits for it.
     */
    override val context: CoroutineContext
        get() = completion!!.context

    /**
     * Runs the block from its current label. result is the value the last suspension resumed with,
     * or a [ResultFailure] when it failed. Returns SuspendState.COROUTINE_SUSPENDED when the block
     * has suspended again, otherwise the block's result.
     */
    abstract fun invokeSuspend(result: Any?): Any?

    /**
     * Builds a fresh copy of this block that receives value and finishes into completion. Only
     * blocks that are started through create override it.
     */
    open fun create(completion: CoroutineFrame?, value: Any?): CoroutineFrame {
        // Throwing here stops a block that cannot be rebuilt from being started through create
        // anyway.
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")
    }

    final override fun resumeWith(result: Result<Any?>) {
        var current = this
        // A failure becomes a ResultFailure, so invokeSuspend receives both success and failure
        // through one parameter.
        var param: Any? = result.fold({ it }, { ResultFailure(it) })
        // A chain of blocks finishes in this loop rather than by recursion, so that a long chain
        // does not grow the stack.
        while (true) {
            // Every block needs a completion to finish into; a null one throws here before its
            // step runs.
            val completion = current.completion!!
            val outcome: Result<Any?> = try {
                val value = current.invokeSuspend(param)
                if (value === SuspendState.COROUTINE_SUSPENDED) {
                    // Suspended: nothing is passed on now, and this frame is resumed later with
                    // the next result.
                    return
                }
                Result.success(value)
            } catch (e: Throwable) {
                Result.failure(e)
            }
            if (completion is SuspendBlock) {
                current = completion
                param = outcome.fold({ it }, { ResultFailure(it) })
            } else {
                // The first completion that is not a SuspendBlock gets the outcome through its own
                // resumeWith, which ends the loop.
                completion.resumeWith(outcome)
                return
            }
        }
    }
}
