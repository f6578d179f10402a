/*
 * Pairs a display target of any type with an integer set of flags for a Session.
 */
package unnamed

/**
 * Where and how a [Session] is shown.
 */
class FlowOptions(private val target: Any?, @JvmField val flags: Int) {
    fun target(): Any? = target
}
