package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, pq2.
 */
class iz2
