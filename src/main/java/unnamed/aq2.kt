package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for CoroutineLauncher; a is its
 * shared instance.
 */
object aq2 {
    @JvmField
    val a = this
}
