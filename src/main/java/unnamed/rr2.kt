/*
 * Stateless singleton whose field a, via JvmField, is the object itself.
 */
package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for j03; a is its shared instance.
 */
object rr2 {
    @JvmField
    val a = this
}
