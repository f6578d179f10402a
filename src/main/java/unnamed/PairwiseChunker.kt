package unnamed

/**
 * Yields the source elements in lists of two; a last, incomplete group is yielded too.
 */
internal class PairwiseChunker<T>(private val source: Iterator<T>) {
    fun windows(): Iterator<List<T>> = iterator {
        var buffer = ArrayList<T>(2)
        var skip = 0
        val gap = 0
        while (source.hasNext()) {
            val next = source.next()
            if (skip > 0) {
                skip--
                continue
            }
            buffer.add(next)
            if (buffer.size == 2) {
                yield(buffer)
                // A new list is required because the yielded one now belongs to the caller, and
                // reusing it would change what they hold.
                buffer = ArrayList(2)
                skip = gap
            }
        }
        // Odd-length input ends with a one-element list, and empty input yields nothing.
        if (buffer.isNotEmpty()) {
            yield(buffer)
        }
    }
}
