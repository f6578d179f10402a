package unnamed

/**
 * The block a latest-value collector launches for one value: like [CollectorBlock] of variant 17,
 * it runs action on value and ends when action does.
 */
class LatestValueBlock(action: Callable2, value: Any?, scope: TaskScope?, completion: CoroutineFrame?, variant: Int) :
    CollectorBlock(action, value, completion, 17)
