package unnamed

import androidx.compose.ui.util.packFloats
import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2

/**
 * The outer coordinator of a hit-test node. J0 converts a position from the parent's space into
 * the node's own, and Q0 hit-tests the node and then its children. A position is a packed pair
 * of Float bits: x in the high 32 bits, y in the low 32 bits.
 */
class iw0(private val node: qf0) {
    fun J0(position: Long): Long = packFloats(unpackFloat1(position) - node.left, unpackFloat2(position) - node.top)

    /**
     * Adds the node to result when position, in the node's own space, lies inside it; then, when
     * source lets the test go on, hit-tests the children from the topmost one down.
     */
    fun Q0(source: rg1, position: Long, result: v70, isTouchEvent: Boolean, isInLayer: Boolean) {
        val x = unpackFloat1(position)
        val y = unpackFloat2(position)
        if (x < 0f || y < 0f || x >= node.width || y >= node.height) {
            return
        }
        result.add(node)
        if (source.l(node)) {
            for (index in node.children.indices.reversed()) {
                source.c(node.children[index], position, result, isTouchEvent, isInLayer)
            }
        }
    }

    companion object {
        /**
         * The source that hit-tests for semantics nodes.
         */
        @JvmField
        val L: rg1 = PdfRemoteClient.ONE
    }
}
