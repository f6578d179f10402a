package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, lu2.
 */
class d33
