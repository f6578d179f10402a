/*
 * Stateless singleton whose field a, via JvmField, is the object itself.
 */
package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for x23; a is its shared instance.
 */
object fu2 {
    @JvmField
    val a = this
}
