/*
 * Stateless singleton whose field a, via JvmField, is the object itself.
 */
package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for ex2; a is its shared instance.
 */
object oo2 {
    @JvmField
    val a = this
}
