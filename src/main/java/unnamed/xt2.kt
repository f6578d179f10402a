/*
 * Stateless singleton whose field a, via JvmField, is the object itself.
 */
package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for p23; a is its shared instance.
 */
object xt2 {
    @JvmField
    val a = this
}
