/*
 * Stateless singleton whose field a, via JvmField, is the object itself.
 */
package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for kw2; a is its shared instance.
 */
object un2 {
    @JvmField
    val a = this
}
