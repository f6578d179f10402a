/*
 * A single-method lookup from a class to an instance that may be null, usable as a Kotlin lambda.
 */
package unnamed

/**
 * A dependency container: get returns the instance it holds for a type.
 */
fun interface ComponentContainer {
    fun get(type: Class<*>): Any?
}
