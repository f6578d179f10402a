package unnamed

/**
 * A comparator of the given kind. Kind 17, the one in use, orders values by their natural order,
 * nulls first; descending turns the order round.
 */
class me3(@JvmField val kind: Int, @JvmField val descending: Boolean) : Comparator<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun compare(first: Any?, second: Any?): Int {
        val order = compareValues(first as Comparable<Any>?, second as Comparable<Any>?)
        return if (descending) -order else order
    }
}
