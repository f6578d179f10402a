package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, xv2.
 */
class b53
