/*
 * Stateless singleton whose field a, via JvmField, is the object itself.
 */
package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for z03; a is its shared instance.
 */
object hs2 {
    @JvmField
    val a = this
}
