/*
 * A LinkedHashMap, iterating in insertion order, with an isMutable flag. Code that changes the map
 * calls checkIsMutable first, which throws once the flag is cleared.
 */
package unnamed

/**
 * A map that may be changed only while isMutable is set: checkIsMutable() checks that before a
 * change. mergeMaps merges into a copy when a map is not mutable.
 */
class FreezableMap : LinkedHashMap<Any?, Any?> {
    @JvmField
    var isMutable = true

    constructor() : super()

    constructor(other: Map<Any?, Any?>) : super(other)

    /**
     * Throws UnsupportedOperationException when the map is not mutable.
     */
    fun checkIsMutable() {
        if (!isMutable) {
            throw UnsupportedOperationException()
        }
    }
}
