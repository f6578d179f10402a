package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, pr2.
 */
class h03
