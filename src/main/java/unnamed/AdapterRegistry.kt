/*
 * Maps value classes to adapters in a plain HashMap. A lookup matches the exact class only, so a
 * subclass finds nothing.
 */
package unnamed

/**
 * The adapter registry: it records, for each value class, the adapter that handles it, so that a
 * later lookup by class (get) finds the adapter registered for it.
 */
class AdapterRegistry : HashMap<Class<*>, Any>() {
    /**
     * Records adapter for type; a later registration for the same type replaces it.
     */
    fun a(type: Class<*>, adapter: Any) {
        put(type, adapter)
    }
}
