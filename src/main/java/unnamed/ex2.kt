package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, oo2.
 */
class ex2
