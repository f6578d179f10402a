package unnamed

/**
 * A map that creates its values lazily: b returns the instance for a key, creating it on the first
 * lookup, so every later lookup with an equal key gets the same one. kind is the variant the
 * caller asked for; the one in use, 1, creates an sc3 for each hc3 key.
 */
class r63(@JvmField val kind: Int) {
    private val instances = HashMap<Any?, Any?>()

    fun b(key: Any?): Any? {
        synchronized(instances) {
            var instance = instances[key]
            if (instance == null) {
                instance = sc3(key as hc3)
                instances[key] = instance
            }
            return instance
        }
    }
}
