package unnamed

/**
 * A delay to report: value is its length in milliseconds.
 */
class DelayTiming(@JvmField val value: Long)
