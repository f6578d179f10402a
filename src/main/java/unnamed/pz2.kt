package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, sq2.
 */
class pz2
