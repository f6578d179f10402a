package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, aq2.
 */
class my2
