/*
 * Stateless singleton whose field a, via JvmField, is the object itself.
 */
package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for r43; a is its shared instance.
 */
object pu2 {
    @JvmField
    val a = this
}
