package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, ko2.
 */
class ax2
