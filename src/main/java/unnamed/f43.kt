package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, rv2.
 */
class f43
