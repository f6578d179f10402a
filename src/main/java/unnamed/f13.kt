package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, ns2.
 */
class f13
