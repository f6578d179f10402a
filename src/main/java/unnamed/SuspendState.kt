/*
 * Is the standard library's own marker, so identity comparisons against it match.
 */
package unnamed

/**
 * Holds the marker a suspending call returns when it has suspended and will resume its frame
 * later.
 */
object SuspendState {
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
