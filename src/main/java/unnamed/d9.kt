package unnamed

/**
 * A named record of a window-insets type, as newRecord creates it.
 */
class d9(@JvmField val type: Int, @JvmField val name: String)
