/*
 * Stateless singleton whose field a, via JvmField, is the object itself.
 */
package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for f43; a is its shared instance.
 */
object rv2 {
    @JvmField
    val a = this
}
