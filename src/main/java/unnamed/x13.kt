package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, ft2.
 */
class x13
