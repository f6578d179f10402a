/*
 * Stateless singleton whose field a, via JvmField, is the object itself.
 */
package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for pz2; a is its shared instance.
 */
object sq2 {
    @JvmField
    val a = this
}
