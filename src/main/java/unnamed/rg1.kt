package unnamed

import androidx.compose.ui.Modifier

/**
 * A hit-test source: the kind of node a hit test collects and how it walks into children.
 */
interface rg1 {
    /**
     * Hit-tests node, whose parent sees the pointer at position, adding what is hit to result.
     */
    fun c(node: qf0, position: Long, result: v70, isTouchEvent: Boolean, isInLayer: Boolean)

    /**
     * Whether node takes pointer events that fall outside its bounds.
     */
    fun d(node: Modifier.Node): Boolean

    /**
     * The bit mask of the node kind this source collects.
     */
    fun g(): Int

    /**
     * Whether a hit test goes on into the children of node.
     */
    fun l(node: qf0): Boolean
}
