/*
 * Tree node that builds its modifier NodeChain when it is made, and walks up its parents to reach
 * the root's view.
 */
package unnamed

import android.view.View

/**
 * A layout node of a tree: the chain of its modifier nodes and its parent. The root holds the
 * view the tree is shown in.
 */
class LayoutTreeNode(
    private val parent: LayoutTreeNode?,
    modifiers: List<ModifierNode>,
    private val view: View? = null,
) {
    /**
     * Made after parent and view are assigned, so NodeChain gets a node whose parent and view are
     * already set.
     */
    val nodes = NodeChain(this, modifiers)

    fun parentNode(): LayoutTreeNode? = parent

    /** The view of the tree's root. */
    fun requireView(): View = view ?: parent?.requireView() ?: throw IllegalStateException("The layout tree is not shown in a view")
}
