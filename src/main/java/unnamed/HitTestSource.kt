package unnamed

import androidx.compose.ui.Modifier

/**
 * A hit-test source: the kind of node a hit test collects and how it walks into children.
 */
interface HitTestSource {
    /**
     * Hit-tests node, whose parent sees the pointer at pointerPosition, adding what is hit to
     * hitTestResult.
     */
    fun childHitTest(node: HitTestNode, pointerPosition: Long, hitTestResult: HitTestResult, isTouchEvent: Boolean, isInLayer: Boolean)

    /**
     * Whether node takes pointer events that fall outside its bounds.
     */
    fun interceptOutOfBoundsChildEvents(node: Modifier.Node): Boolean

    /**
     * The bit mask of the node kind this source collects.
     */
    fun entityType(): Int

    /**
     * Whether a hit test goes on into the children of node.
     */
    fun shouldHitTestChildren(node: HitTestNode): Boolean
}
