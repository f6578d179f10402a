package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, ul2.
 */
class zj2
