/*
 * @JvmField makes a a static field in Java that points at this single object.
 */
package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for qx2; a is its shared instance.
 */
object bp2 {
    @JvmField
    val a = this
}
