package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, du2.
 */
class t23
