package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, tn2.
 */
class iw2
