package unnamed

/**
 * The delay a [DelayTask] emits, in milliseconds.
 */
class DelayValue(@JvmField val millis: Long) {
    override fun equals(other: Any?): Boolean = other is DelayValue && millis == other.millis

    override fun hashCode(): Int = millis.hashCode()

    override fun toString(): String = "DelayValue($millis)"
}
