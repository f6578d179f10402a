package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, go2.
 */
class ww2
