package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, tu2.
 */
class v43
