package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, lp2.
 */
class ay2
