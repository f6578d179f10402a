package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, lq2.
 */
class az2
