/*
 * Links the given nodes plus a fresh tail and attaches them all to owner, entirely within init.
 */
package unnamed

/**
 * The modifier nodes of one layout node, linked from head (the outermost) to a [TailNode].
 */
class NodeChain(owner: LayoutTreeNode, nodes: List<ModifierNode>) {
    val tail: ModifierNode = TailNode()
    val head: ModifierNode

    init {
        val all = nodes + tail
        var kinds = 0
        // Linked from the tail up, so each node's aggregateKindSet covers itself and what follows.
        for (i in all.indices.reversed()) {
            val node = all[i]
            // getOrNull leaves the head's parent and the tail's child null; for A (kind 1) then B
            // (kind 2), A ends with 1|2 plus the tail's kinds.
            node.child = all.getOrNull(i + 1)
            node.parent = all.getOrNull(i - 1)
            kinds = kinds or node.kindSet
            node.aggregateKindSet = kinds
            node.layoutNode = owner
        }
        // An empty list makes the tail the head.
        head = all.first()
    }
}
