package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, lv2.
 */
class b43
