/*
 * The field a holds the object itself, so Java reads it as a plain static field.
 */
package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for hl2; a is its shared instance.
 */
object an2 {
    @JvmField
    val a = this
}
