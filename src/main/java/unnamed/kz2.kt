package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, qq2.
 */
class kz2
