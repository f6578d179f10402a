package unnamed

/**
 * The delay a [DelayTask] emits, in milliseconds.
 */
data class DelayValue(@JvmField val millis: Long)
