package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, jt2.
 */
class d23
