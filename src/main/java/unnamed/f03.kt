package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, nr2.
 */
class f03
