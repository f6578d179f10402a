/*
 * Stateless singleton whose field a, via JvmField, is the object itself.
 */
package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for l03; a is its shared instance.
 */
object tr2 {
    @JvmField
    val a = this
}
