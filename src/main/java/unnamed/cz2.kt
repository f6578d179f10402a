package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, nq2.
 */
class cz2
