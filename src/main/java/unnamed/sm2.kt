/*
 * Stateless singleton whose field a, via JvmField, is the object itself.
 */
package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for zk2; a is its shared instance.
 */
object sm2 {
    @JvmField
    val a = this
}
