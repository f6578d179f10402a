/*
 * The field a holds the object itself, so Java reads it as a plain static field.
 */
package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for v23; a is its shared instance.
 */
object bu2 {
    @JvmField
    val a = this
}
