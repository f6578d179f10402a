package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, bp2.
 */
class qx2
