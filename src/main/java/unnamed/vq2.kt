/*
 * Stateless singleton whose field a, via JvmField, is the object itself.
 */
package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for rz2; a is its shared instance.
 */
object vq2 {
    @JvmField
    val a = this
}
