package unnamed

import androidx.compose.ui.semantics.SemanticsConfiguration

/**
 * A node of the layout tree that a hit test walks: where it sits in its parent (left, top), its
 * size, its children (the last one drawn on top) and its merged semantics. y is its chain of
 * coordinators.
 */
class qf0(
    @JvmField val left: Float,
    @JvmField val top: Float,
    @JvmField val width: Float,
    @JvmField val height: Float,
    @JvmField val children: List<qf0>,
    private val semantics: SemanticsConfiguration?,
) {
    @JvmField
    val y = Chain(iw0(this))

    /**
     * The node's merged semantics, or null when it has none.
     */
    fun o(): SemanticsConfiguration? = semantics

    /**
     * The coordinators of a node; d is the outermost one, the one its parent talks to.
     */
    class Chain(@JvmField val d: iw0)
}
