/*
 * Stateless singleton whose field a, via JvmField, is the object itself.
 */
package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for ax2; a is its shared instance.
 */
object ko2 {
    @JvmField
    val a = this
}
