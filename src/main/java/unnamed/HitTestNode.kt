/*
 * An immutable layout-tree node for hit testing. Its coordinator chain is built from the node
 * itself when the node is created, so each node owns exactly one outer coordinator.
 */
package unnamed

import androidx.compose.ui.semantics.SemanticsConfiguration

/**
 * A node of the layout tree that a hit test walks: where it sits in its parent (left, top), its
 * size, its children (the last one drawn on top) and its merged semantics. coordinators is its
 * chain of coordinators.
 */
class HitTestNode(
    @JvmField val left: Float,
    @JvmField val top: Float,
    @JvmField val width: Float,
    @JvmField val height: Float,
    @JvmField val children: List<HitTestNode>,
    private val semantics: SemanticsConfiguration?,
) {
    /**
     * Built in the initializer with this, after left, top, width and height are assigned, so the
     * coordinator reads the node's final values.
     */
    @JvmField
    val coordinators = Chain(HitTestCoordinator(this))

    /**
     * The node's merged semantics, or null when it has none.
     */
    fun collapsedSemantics(): SemanticsConfiguration? = semantics

    /**
     * The coordinators of a node; outer is the outermost one, the one its parent talks to.
     */
    class Chain(@JvmField val outer: HitTestCoordinator)
}
