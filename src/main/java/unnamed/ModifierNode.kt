/*
 * Holds the links and kind bits of one modifier node; NodeChain fills parent, child,
 * aggregateKindSet and layoutNode when it builds a chain.
 */
package unnamed

/**
 * A node in a layout node's chain of modifier nodes. parent points toward the head of the chain
 * and child toward its tail; kindSet holds the kinds of this node and aggregateKindSet those of
 * this node and every node after it.
 */
open class ModifierNode(@JvmField val kindSet: Int) {
    @JvmField var parent: ModifierNode? = null
    @JvmField var child: ModifierNode? = null
    /**
     * Starts equal to kindSet, which holds only for a node with nothing after it until NodeChain
     * recomputes it.
     */
    @JvmField var aggregateKindSet: Int = kindSet

    /** The layout node whose chain holds this node, once attached. */
    @JvmField var layoutNode: LayoutTreeNode? = null

    /** True once the node sits in the chain of a layout node. */
    val isAttached: Boolean get() = layoutNode != null

    /** The node itself, the one a delegate or a node handed around stands for. */
    val node: ModifierNode get() = this
}
