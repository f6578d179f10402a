/*
 * Stateless singleton whose field a, via JvmField, is the object itself.
 */
package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for hx2; a is its shared instance.
 */
object so2 {
    @JvmField
    val a = this
}
