/*
 * Stateless singleton whose field a, via JvmField, is the object itself.
 */
package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for r13; a is its shared instance.
 */
object xs2 {
    @JvmField
    val a = this
}
