package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, vq2.
 */
class rz2
