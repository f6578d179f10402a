package unnamed

/**
 * A map that creates its values lazily: b returns the instance for a key, creating it on the first
 * lookup, so every later lookup with an equal key gets the same one. It creates an sc3 for each
 * hc3 key; kind is the variant the caller asks for (1) and is not kept. Its one caller looks up
 * under the cd3 class lock, so b takes no lock of its own.
 */
class r63(kind: Int) {
    private val instances = HashMap<Any?, Any?>()

    fun b(key: Any?): Any? {
        var instance = instances[key]
        if (instance == null) {
            instance = sc3(key as hc3)
            instances[key] = instance
        }
        return instance
    }
}
