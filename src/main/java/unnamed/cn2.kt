/*
 * @JvmField makes a a static field in Java that points at this single object.
 */
package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for eg1; a is its shared instance.
 */
object cn2 {
    @JvmField
    val a = this
}
