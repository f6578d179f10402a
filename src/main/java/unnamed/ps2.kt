/*
 * Stateless singleton whose field a, via JvmField, is the object itself.
 */
package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for vk; a is its shared instance.
 */
object ps2 {
    @JvmField
    val a = this
}
