package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, ar2.
 */
class n43
