package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, wo2.
 */
class lx2
