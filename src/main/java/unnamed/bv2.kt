/*
 * @JvmField makes a a static field in Java that points at this single object.
 */
package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for l33; a is its shared instance.
 */
object bv2 {
    @JvmField
    val a = this
}
