/*
 * Stateless singleton whose field a, via JvmField, is the object itself.
 */
package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for n03; a is its shared instance.
 */
object vr2 {
    @JvmField
    val a = this
}
