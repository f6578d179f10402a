/*
 * Stateless singleton whose field a, via JvmField, is the object itself.
 */
package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for iz2; a is its shared instance.
 */
object pq2 {
    @JvmField
    val a = this
}
