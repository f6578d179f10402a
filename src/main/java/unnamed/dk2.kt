package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, vl2.
 */
class dk2
