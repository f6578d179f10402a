/*
 * Stateless singleton whose field a, via JvmField, is the object itself.
 */
package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for x43; a is its shared instance.
 */
object vu2 {
    @JvmField
    val a = this
}
