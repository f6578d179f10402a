package unnamed

/**
 * A record built from the four values of a ue3 (d, e, f, g) and an optional list h.
 */
class ym1(
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
    @JvmField val g: Any?,
    @JvmField val h: List<Any?>?,
)
