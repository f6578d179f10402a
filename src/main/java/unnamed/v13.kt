package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, dt2.
 */
class v13
