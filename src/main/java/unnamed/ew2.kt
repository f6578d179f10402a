package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, rn2.
 */
class ew2
