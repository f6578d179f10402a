/*
 * Stateless singleton whose field a, via JvmField, is the object itself.
 */
package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for tj2; a is its shared instance.
 */
object pl2 {
    @JvmField
    val a = this
}
