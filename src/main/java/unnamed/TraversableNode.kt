/*
 * traverseKey returns Any, so every implementer must give a non-null key.
 */
package unnamed

/**
 * A node that an ancestor walk can find by its key. Nodes of one kind share a key.
 */
interface TraversableNode {
    fun traverseKey(): Any
}
