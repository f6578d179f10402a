package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, ql2.
 */
class yj2
