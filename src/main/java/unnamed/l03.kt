package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, tr2.
 */
class l03
