package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, ir2.
 */
class d03
