package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, dm2.
 */
class jk2
