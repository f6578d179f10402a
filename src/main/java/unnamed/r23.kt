package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, zt2.
 */
class r23
