package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, fs2.
 */
class x03
