/*
 * Stateless singleton whose field a, via JvmField, is the object itself.
 */
package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for t43; a is its shared instance.
 */
object ru2 {
    @JvmField
    val a = this
}
