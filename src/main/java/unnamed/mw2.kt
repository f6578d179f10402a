package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, wn2.
 */
class mw2
