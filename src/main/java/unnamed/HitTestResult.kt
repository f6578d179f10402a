package unnamed

/**
 * The result of a hit test: the nodes that were hit, in the order the test reached them.
 */
class HitTestResult : ArrayList<HitTestNode>()
