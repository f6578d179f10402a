package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, cn2.
 */
class eg1
