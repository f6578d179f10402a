package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, xt2.
 */
class p23
