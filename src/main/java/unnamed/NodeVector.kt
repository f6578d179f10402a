/*
 * Stack for node walks, which NodeUtils.popNode takes from.
 */
package unnamed

/**
 * A growable stack of nodes over an array, filled from index 0.
 */
class NodeVector(private var content: Array<ModifierNode?>) {
    var size = 0
        private set

    fun add(node: ModifierNode) {
        if (size == content.size) {
            // Grows to double the size, at least 16: a full empty array becomes 16 slots, and a
            // full 16 becomes 32.
            content = content.copyOf(maxOf(size * 2, 16))
        }
        content[size++] = node
    }

    /** Takes the node added last off the stack; null when it is empty. */
    fun removeLast(): ModifierNode? {
        if (size == 0) return null
        val node = content[--size]
        // Clearing the slot drops the stack's reference to the popped node.
        content[size] = null
        return node
    }
}
