package unnamed

/**
 * A dependency that a component factory (ge3) resolves from its container.
 */
class pr0
