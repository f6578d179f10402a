/*
 * Declares a single suspending callback that a Kotlin lambda can implement directly.
 */
package unnamed

/**
 * Something that performs one suspending action when asked.
 */
fun interface ActionTarget {
    suspend fun perform()
}
