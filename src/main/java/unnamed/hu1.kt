package unnamed

/**
 * Named insets with fixed values, as newPlaceholder creates them.
 */
class hu1(@JvmField val insets: ia0, @JvmField val name: String)
