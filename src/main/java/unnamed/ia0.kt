package unnamed

/**
 * Insets in pixels on each side.
 */
class ia0(@JvmField val left: Int, @JvmField val top: Int, @JvmField val right: Int, @JvmField val bottom: Int)
