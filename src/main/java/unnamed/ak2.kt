package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, tl2.
 */
class ak2
