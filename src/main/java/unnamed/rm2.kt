/*
 * Stateless singleton whose field a, via JvmField, is the object itself.
 */
package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for vk2; a is its shared instance.
 */
object rm2 {
    @JvmField
    val a = this
}
