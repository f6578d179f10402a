/*
 * Converts positions into one node's own space and hit-tests that node and its subtree. A
 * HitTestSource decides whether the test descends into the children and how each child is tested.
 */
package unnamed

import androidx.compose.ui.util.packFloats
import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2

/**
 * The outer coordinator of a hit-test node. fromParentPosition converts a position from the
 * parent's space into the node's own, and hitTest hit-tests the node and then its children. A
 * position is a packed pair of Float bits: x in the high 32 bits, y in the low 32 bits.
 */
class HitTestCoordinator(private val node: HitTestNode) {
    /**
     * Subtracts the node's offset in its parent: the parent position (30, 20) on a node at left 10
     * and top 5 becomes (20, 15).
     */
    fun fromParentPosition(position: Long): Long = packFloats(unpackFloat1(position) - node.left, unpackFloat2(position) - node.top)

    /**
     * Adds the node to result when position, in the node's own space, lies inside it; then, when
     * source lets the test go on, hit-tests the children from the topmost one down.
     */
    fun hitTest(source: HitTestSource, position: Long, result: HitTestResult, isTouchEvent: Boolean, isInLayer: Boolean) {
        val x = unpackFloat1(position)
        val y = unpackFloat2(position)
        // The right and bottom edges are exclusive: on a node 100 wide, x 100 misses and x 99.9
        // hits.
        if (x < 0f || y < 0f || x >= node.width || y >= node.height) {
            return
        }
        result.add(node)
        if (source.shouldHitTestChildren(node)) {
            // Children are walked last first because the last child is drawn on top, so topmost
            // hits are added to result earlier.
            for (index in node.children.indices.reversed()) {
                // Each child gets the position in this node's space, which is the child's parent
                // space.
                source.childHitTest(node.children[index], position, result, isTouchEvent, isInLayer)
            }
        }
    }

    companion object {
        /**
         * The source that hit-tests for semantics nodes.
         */
        @JvmField
        val SemanticsSource: HitTestSource = PdfRemoteClient.ONE
    }
}
