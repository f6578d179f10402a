package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, bm2.
 */
class fk2
