package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, xm2.
 */
class gl2
