package unnamed

/**
 * The component a factory builds around the dependency it resolved.
 */
class h93(@JvmField val dependency: pr0)
