package unnamed

/**
 * A map that may be changed only while d is set: a() checks that before a change. mergeMaps
 * merges into a copy when a map is not mutable.
 */
class ig2 : LinkedHashMap<Any?, Any?> {
    @JvmField
    var d = true

    constructor() : super()

    constructor(other: Map<Any?, Any?>) : super(other)

    /**
     * Throws UnsupportedOperationException when the map is not mutable.
     */
    fun a() {
        if (!d) {
            throw UnsupportedOperationException()
        }
    }
}
