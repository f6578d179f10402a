/*
 * Stateless singleton whose field a, via JvmField, is the object itself.
 */
package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for h03; a is its shared instance.
 */
object pr2 {
    @JvmField
    val a = this
}
