package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, tv2.
 */
class z43
