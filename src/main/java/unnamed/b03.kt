package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, gr2.
 */
class b03
