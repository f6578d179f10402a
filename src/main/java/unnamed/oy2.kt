package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, cq2.
 */
class oy2
