/*
 * Stateless singleton whose field a, via JvmField, is the object itself.
 */
package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for ww2; a is its shared instance.
 */
object go2 {
    @JvmField
    val a = this
}
