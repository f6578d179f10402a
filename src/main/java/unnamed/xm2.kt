/*
 * Stateless singleton whose field a, via JvmField, is the object itself.
 */
package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for gl2; a is its shared instance.
 */
object xm2 {
    @JvmField
    val a = this
}
