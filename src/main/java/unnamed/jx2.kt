package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, uo2.
 */
class jx2
