/*
 * Stateless singleton whose field a, via JvmField, is the object itself.
 */
package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for f53; a is its shared instance.
 */
object ln2 {
    @JvmField
    val a = this
}
