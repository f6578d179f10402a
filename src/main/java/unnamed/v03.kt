package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, ds2.
 */
class v03
