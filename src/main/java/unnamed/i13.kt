package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, rs2.
 */
class i13
