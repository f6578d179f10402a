/*
 * Stateless singleton whose field a, via JvmField, is the object itself.
 */
package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for b43; a is its shared instance.
 */
object lv2 {
    @JvmField
    val a = this
}
