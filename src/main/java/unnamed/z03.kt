package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, hs2.
 */
class z03
