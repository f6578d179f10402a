package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, ts2.
 */
class k13
