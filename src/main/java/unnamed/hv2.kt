/*
 * Stateless singleton whose field a, via JvmField, is the object itself.
 */
package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for x33; a is its shared instance.
 */
object hv2 {
    @JvmField
    val a = this
}
