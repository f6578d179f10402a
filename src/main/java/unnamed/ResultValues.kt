package unnamed

/**
 * Reads a raw result, which is either a value or a [ResultFailure].
 */
object ResultValues {
    /**
     * The wrapped exception of a failure, or null for a value.
     */
    @JvmStatic
    fun exceptionOrNull(result: Any?): Throwable? = (result as? ResultFailure)?.exception
}
