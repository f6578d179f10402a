/*
 * Stateless singleton whose field a, via JvmField, is the object itself.
 */
package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for x13; a is its shared instance.
 */
object ft2 {
    @JvmField
    val a = this
}
