/*
 * Stateless singleton whose field a, via JvmField, is the object itself.
 */
package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for cz2; a is its shared instance.
 */
object nq2 {
    @JvmField
    val a = this
}
