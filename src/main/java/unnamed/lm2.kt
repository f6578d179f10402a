/*
 * Stateless singleton whose field a, via JvmField, is the object itself.
 */
package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for uk2; a is its shared instance.
 */
object lm2 {
    @JvmField
    val a = this
}
