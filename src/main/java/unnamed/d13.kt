package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, ls2. c sorts a list.
 */
class d13 {
    companion object {
        /**
         * Sorts list in place in the order of comparator.
         */
        @JvmStatic
        fun c(list: MutableList<Any?>, comparator: Comparator<Any?>) {
            list.sortWith(comparator)
        }
    }
}
