/*
 * Stateless singleton whose field a, via JvmField, is the object itself.
 */
package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for j23; a is its shared instance.
 */
object rt2 {
    @JvmField
    val a = this
}
