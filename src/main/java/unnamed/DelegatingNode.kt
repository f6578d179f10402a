package unnamed

/**
 * A node that does its work through delegates. delegate is the first of them; each one links to
 * the next through child, and the node has the kinds of all of them.
 */
open class DelegatingNode(vararg delegates: ModifierNode) :
    ModifierNode(delegates.fold(0) { kinds, delegate -> kinds or delegate.kindSet }) {
    @JvmField var delegate: ModifierNode? = null

    init {
        for (i in delegates.indices.reversed()) {
            delegates[i].child = delegate
            delegate = delegates[i]
        }
    }
}
