/*
 * Stateless singleton whose field a, via JvmField, is the object itself.
 */
package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for ay2; a is its shared instance.
 */
object lp2 {
    @JvmField
    val a = this
}
