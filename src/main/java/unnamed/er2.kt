package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for zz2; a is its shared instance.
 */
object er2 {
    @JvmField
    val a = this
}
