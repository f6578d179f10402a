/*
 * Lookups find this node by TRAVERSE_KEY, one shared object, so every ScrollContainerNode answers
 * the same query; active may change after creation.
 */
package unnamed

/**
 * Marks a scroll container among a node's ancestors; only an active one delays presses.
 */
class ScrollContainerNode(@JvmField var active: Boolean) : ModifierNode(TRAVERSABLE), TraversableNode {
    override fun traverseKey(): Any = TRAVERSE_KEY

    companion object {
        /** The kind bit of nodes that can be traversed by key. */
        const val TRAVERSABLE = 0x40000

        @JvmField val TRAVERSE_KEY = Any()
    }
}
