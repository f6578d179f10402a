/*
 * Stateless singleton whose field a, via JvmField, is the object itself.
 */
package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for cx2; a is its shared instance.
 */
object mo2 {
    @JvmField
    val a = this
}
