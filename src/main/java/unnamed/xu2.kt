/*
 * Stateless singleton whose field a, via JvmField, is the object itself.
 */
package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for h33; a is its shared instance.
 */
object xu2 {
    @JvmField
    val a = this
}
