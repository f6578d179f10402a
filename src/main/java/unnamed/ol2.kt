package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, in2.
 */
class ol2
