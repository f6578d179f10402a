package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, xs2.
 */
class r13
