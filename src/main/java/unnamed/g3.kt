package unnamed

/**
 * The block a latest-value collector launches for one value: like [e] of variant 17, it runs
 * action on value and ends when action does.
 */
class g3(action: Callable2, value: Any?, scope: TaskScope?, completion: CoroutineFrame?, variant: Int) :
    e(action, value, completion, 17)
