package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, pt2.
 */
class h23
