/*
 * Stateless singleton whose field a, via JvmField, is the object itself.
 */
package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for b33; a is its shared instance.
 */
object ju2 {
    @JvmField
    val a = this
}
