/*
 * Stateless singleton whose field a, via JvmField, is the object itself.
 */
package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for f23; a is its shared instance.
 */
object lt2 {
    @JvmField
    val a = this
}
