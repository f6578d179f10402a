/*
 * Gives a modifier node the head of its delegate chain, null while it has none.
 */
package unnamed

/**
 * A node that does its work through delegates. delegate is the first of them; each one links to
 * the next through child.
 */
open class DelegatingNode(kindSet: Int) : ModifierNode(kindSet) {
    @JvmField var delegate: ModifierNode? = null
}
