/*
 * Stateless singleton whose field a, via JvmField, is the object itself.
 */
package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for d23; a is its shared instance.
 */
object jt2 {
    @JvmField
    val a = this
}
