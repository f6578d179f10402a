/*
 * Memoizes one SharedInstance for each key in a plain HashMap; a null key, or one that is not a
 * SharedKey, makes the cast throw on first lookup.
 */
package unnamed

/**
 * A map that creates its values lazily: getOrCreate returns the instance for a key, creating it on
 * the first lookup, so every later lookup with an equal key gets the same one. It creates a
 * SharedInstance for each SharedKey key; kind is the variant the caller asks for (1) and is not
 * kept. Its one caller looks up under the SharedInstances class lock, so getOrCreate takes no lock
 * of its own.
 */
class LazyInstanceMap(kind: Int) {
    private val instances = HashMap<Any?, Any?>()

    fun getOrCreate(key: Any?): Any? {
        var instance = instances[key]
        // A null result means the key is missing, and stored values are never null, so each key
        // creates its instance once.
        if (instance == null) {
            instance = SharedInstance(key as SharedKey)
            instances[key] = instance
        }
        return instance
    }
}
