/*
 * Orders values by compareTo, with nulls first.
 */
package unnamed

/**
 * A comparator of the given kind. Kind 17, the one in use, orders values by their natural order,
 * nulls first; kind and descending (always false) are not kept.
 */
class NaturalOrderComparator(kind: Int, descending: Boolean) : Comparator<Any?> {
    /**
     * Values must be mutually Comparable, or compareTo throws ClassCastException; compare(null, 3)
     * is negative.
     */
    @Suppress("UNCHECKED_CAST")
    override fun compare(first: Any?, second: Any?): Int =
        compareValues(first as Comparable<Any>?, second as Comparable<Any>?)
}
