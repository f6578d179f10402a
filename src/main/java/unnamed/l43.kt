package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, eq2.
 */
class l43
