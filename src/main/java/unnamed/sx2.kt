package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, dp2.
 */
class sx2
