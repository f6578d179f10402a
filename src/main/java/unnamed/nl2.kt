package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, gn2.
 */
class nl2
