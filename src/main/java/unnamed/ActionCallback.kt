package unnamed

/**
 * A one-argument call: the block an animation hands its owner on each frame, and the form a
 * suspend block without parameters takes its completion through.
 */
typealias ActionCallback = Function1<Any?, Any?>
