package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, en2.
 */
class ml2
