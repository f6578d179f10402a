package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, jm2.
 */
class rk2
