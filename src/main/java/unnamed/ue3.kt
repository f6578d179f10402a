package unnamed

/**
 * A record of four values (d, e, f, g) and an optional list j of entries.
 */
class ue3(
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
    @JvmField val g: Any?,
    @JvmField val j: MutableList<Any?>?,
)
