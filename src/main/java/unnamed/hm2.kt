package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for sk2; a is its shared instance.
 */
object hm2 {
    @JvmField
    val a = this
}
