package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, ru2.
 */
class t43
