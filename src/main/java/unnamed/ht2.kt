/*
 * Stateless singleton whose field a, via JvmField, is the object itself.
 */
package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for z13; a is its shared instance.
 */
object ht2 {
    @JvmField
    val a = this
}
