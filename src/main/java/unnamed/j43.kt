package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, sp2.
 */
class j43
