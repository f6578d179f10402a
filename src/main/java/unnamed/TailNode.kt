package unnamed

/**
 * The node that ends every layout node's chain; it has no kinds of its own.
 */
class TailNode : ModifierNode(0)
