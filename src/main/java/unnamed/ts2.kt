/*
 * Stateless singleton whose field a, via JvmField, is the object itself.
 */
package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for k13; a is its shared instance.
 */
object ts2 {
    @JvmField
    val a = this
}
