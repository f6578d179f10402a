/*
 * The field a holds the object itself, so Java reads it as a plain static field.
 */
package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for x03; a is its shared instance.
 */
object fs2 {
    @JvmField
    val a = this
}
