/*
 * Stateless singleton whose field a, via JvmField, is the object itself.
 */
package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for xz2; a is its shared instance.
 */
object yq2 {
    @JvmField
    val a = this
}
