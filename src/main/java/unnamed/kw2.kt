package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, un2.
 */
class kw2
