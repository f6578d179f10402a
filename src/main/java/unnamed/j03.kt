package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, rr2.
 */
class j03
