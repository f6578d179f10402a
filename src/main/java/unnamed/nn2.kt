/*
 * Stateless singleton whose field a, via JvmField, is the object itself.
 */
package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for cw2; a is its shared instance.
 */
object nn2 {
    @JvmField
    val a = this
}
