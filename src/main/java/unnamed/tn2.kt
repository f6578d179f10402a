/*
 * Stateless singleton whose field a, via JvmField, is the object itself.
 */
package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for iw2; a is its shared instance.
 */
object tn2 {
    @JvmField
    val a = this
}
