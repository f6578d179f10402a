package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, ht2.
 */
class z13
