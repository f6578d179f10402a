/*
 * Stateless singleton whose field a, via JvmField, is the object itself.
 */
package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for DisposableEffects; a is its
 * shared instance.
 */
object hm2 {
    @JvmField
    val a = this
}
