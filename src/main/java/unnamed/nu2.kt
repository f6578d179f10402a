/*
 * Stateless singleton whose field a, via JvmField, is the object itself.
 */
package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for f33; a is its shared instance.
 */
object nu2 {
    @JvmField
    val a = this
}
