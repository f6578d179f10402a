package unnamed

/**
 * Turns one value into another.
 */
interface fw0 {
    fun e(value: Any?): Any?
}
