/*
 * Stateless singleton whose field a, via JvmField, is the object itself.
 */
package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for t13; a is its shared instance.
 */
object zs2 {
    @JvmField
    val a = this
}
