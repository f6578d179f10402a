package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, vt2.
 */
class n23
