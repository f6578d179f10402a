package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, ls2.
 */
class d13
