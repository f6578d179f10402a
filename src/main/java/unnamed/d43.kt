package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, nv2.
 */
class d43
