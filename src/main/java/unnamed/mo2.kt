package unnamed

/**
 * The adapter that PdfRemoteClient.registerAdapters registers for AnimationStates; a is its shared
 * instance.
 */
object mo2 {
    @JvmField
    val a = this
}
