package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, bs2.
 */
class t03
