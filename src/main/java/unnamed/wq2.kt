/*
 * Stateless singleton whose field a, via JvmField, is the object itself.
 */
package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for vz2; a is its shared instance.
 */
object wq2 {
    @JvmField
    val a = this
}
