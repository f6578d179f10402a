package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, fu2.
 */
class x23
