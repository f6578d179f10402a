/*
 * Stateless singleton whose field a, via JvmField, is the object itself.
 */
package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for h43; a is its shared instance.
 */
object zo2 {
    @JvmField
    val a = this
}
