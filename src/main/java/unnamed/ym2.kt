/*
 * Stateless singleton whose field a, via JvmField, is the object itself.
 */
package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for fl2; a is its shared instance.
 */
object ym2 {
    @JvmField
    val a = this
}
