/*
 * Stateless singleton whose field a, via JvmField, is the object itself.
 */
package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for d13; a is its shared instance.
 */
object ls2 {
    @JvmField
    val a = this
}
