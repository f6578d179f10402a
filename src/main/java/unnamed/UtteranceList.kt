package unnamed

/**
 * The sentences a read-along speaks, in order, each with the page (paragraph index) it comes from.
 */
class UtteranceList : ArrayList<Pair<Int, String>>()
