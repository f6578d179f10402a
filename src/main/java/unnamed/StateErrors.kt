package unnamed

/**
 * Throws the errors of a state that is used out of order.
 */
object StateErrors {
    /**
     * Throws an IllegalStateException with message, as a state machine does when it is resumed
     * at a label it never set.
     */
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalStateException(message)

    /**
     * Throws an IllegalStateException with message, for a value read before it is written.
     */
    @JvmStatic
    fun illegalState(message: String): Nothing = fail(message)
}
