/*
 * A single method taking and returning nullable values, so null may go in and come out.
 */
package unnamed

/**
 * Turns one value into another.
 */
interface ValueTransform {
    fun transform(value: Any?): Any?
}
