package unnamed

import android.view.View

/**
 * Helpers for walking modifier nodes.
 */
object NodeUtils {
    /** The layout node that holds node; it fails for a node that is not attached. */
    @JvmStatic
    fun requireLayoutNode(node: ModifierNode): LayoutTreeNode =
        node.node.layoutNode ?: throw IllegalStateException("Cannot obtain node coordinator. Is the Modifier.Node attached?")

    /** The view that shows node's layout tree, the owner of its nodes. */
    @JvmStatic
    fun requireOwner(node: ModifierNode): View = requireLayoutNode(node).requireView()

    /** The next node of a walk from stack, or null when there is no stack or it is empty. */
    @JvmStatic
    fun popNode(stack: NodeVector?): ModifierNode? = stack?.removeLast()
}
