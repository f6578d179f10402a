/*
 * Stateless singleton whose field a, via JvmField, is the object itself.
 */
package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for yw2; a is its shared instance.
 */
object io2 {
    @JvmField
    val a = this
}
