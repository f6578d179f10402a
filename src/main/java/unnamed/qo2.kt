/*
 * Stateless singleton whose field a, via JvmField, is the object itself.
 */
package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for zy1; a is its shared instance.
 */
object qo2 {
    @JvmField
    val a = this
}
