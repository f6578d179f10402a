package unnamed

/**
 * The instance LazyInstanceMap creates for a key the first time that key is looked up. The key is
 * not kept.
 */
class SharedInstance(key: SharedKey)
