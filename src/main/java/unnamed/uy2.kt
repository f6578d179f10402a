package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, gq2.
 */
class uy2
