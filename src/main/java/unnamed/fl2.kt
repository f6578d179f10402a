package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, ym2.
 */
class fl2
