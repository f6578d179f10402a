/*
 * @JvmField makes a a static field in Java that points at this single object.
 */
package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for uw2; a is its shared instance.
 */
object eo2 {
    @JvmField
    val a = this
}
