package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, hp2.
 */
class wx2
