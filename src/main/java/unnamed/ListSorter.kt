package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, ls2. sortWith sorts a
 * list.
 */
class ListSorter {
    companion object {
        /**
         * Sorts list in place in the order of comparator.
         */
        @JvmStatic
        fun sortWith(list: MutableList<Any?>, comparator: Comparator<Any?>) {
            list.sortWith(comparator)
        }
    }
}
