package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, so2.
 */
class hx2
