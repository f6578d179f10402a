package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, vu2.
 */
class x43
