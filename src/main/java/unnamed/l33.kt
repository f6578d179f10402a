package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, bv2.
 */
class l33
