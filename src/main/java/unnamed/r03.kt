package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, zr2.
 */
class r03
