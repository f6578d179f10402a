/*
 * Stateless singleton whose field a, via JvmField, is the object itself.
 */
package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for iy2; a is its shared instance.
 */
object wp2 {
    @JvmField
    val a = this
}
