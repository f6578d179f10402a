package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, cr2.
 */
class p43
