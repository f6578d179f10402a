/*
 * Returns whatever NodeUtils.requireOwner gives for node, typed as a View.
 */
package unnamed

import android.view.View

/**
 * Finds the view a node is shown in.
 */
object ViewLookup {
    @JvmStatic
    fun requireView(node: ModifierNode): View = NodeUtils.requireOwner(node)
}
