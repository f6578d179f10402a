/*
 * Stateless singleton whose field a, via JvmField, is the object itself.
 */
package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for n23; a is its shared instance.
 */
object vt2 {
    @JvmField
    val a = this
}
