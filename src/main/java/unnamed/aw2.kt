package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, kn2.
 */
class aw2
