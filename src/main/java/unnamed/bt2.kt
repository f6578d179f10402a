/*
 * @JvmField makes a a static field in Java that points at this single object.
 */
package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for b23; a is its shared instance.
 */
object bt2 {
    @JvmField
    val a = this
}
