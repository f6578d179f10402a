package unnamed

/**
 * The instance r63 creates for a key the first time that key is looked up. The key is not kept.
 */
class sc3(key: hc3)
