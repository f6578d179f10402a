package unnamed

/**
 * Two values shown or used together: a title and the content fetched under it, or a match position
 * and what matched there.
 */
class TitledContent(@JvmField val first: Any?, @JvmField val second: Any?)
