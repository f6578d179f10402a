package unnamed

/**
 * The component of the given kind that a factory returns once it has set up what it needs.
 */
class KindComponent(@JvmField val kind: Int)
