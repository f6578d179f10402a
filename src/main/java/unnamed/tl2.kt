/*
 * Stateless singleton whose field a, via JvmField, is the object itself.
 */
package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for ak2; a is its shared instance.
 */
object tl2 {
    @JvmField
    val a = this
}
