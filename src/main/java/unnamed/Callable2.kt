package unnamed

/**
 * A two-argument call; suspend blocks take their receiver and their completion through it.
 */
typealias Callable2 = Function2<Any?, Any?, Any?>
