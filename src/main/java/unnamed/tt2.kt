/*
 * Stateless singleton whose field a, via JvmField, is the object itself.
 */
package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for l23; a is its shared instance.
 */
object tt2 {
    @JvmField
    val a = this
}
