package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, tm2.
 */
class yk2
