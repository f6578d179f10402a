package unnamed

/**
 * A three-argument call; suspend blocks with two parameters take them and their completion
 * through it.
 */
typealias Callable3 = Function3<Any?, Any?, Any?, Any?>
