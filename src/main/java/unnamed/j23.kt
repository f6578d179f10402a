package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, rt2.
 */
class j23
