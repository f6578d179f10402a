package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, zs2.
 */
class t13
