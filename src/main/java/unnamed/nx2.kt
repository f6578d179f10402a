package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, xo2.
 */
class nx2
