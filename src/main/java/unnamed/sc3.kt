package unnamed

/**
 * The instance r63 creates for a key the first time that key is looked up.
 */
class sc3(@JvmField val key: hc3)
