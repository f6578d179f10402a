package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, fm2.
 */
class hk2
