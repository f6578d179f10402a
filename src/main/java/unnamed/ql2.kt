/*
 * Stateless singleton whose field a, via JvmField, is the object itself.
 */
package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for yj2; a is its shared instance.
 */
object ql2 {
    @JvmField
    val a = this
}
