package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, bt2.
 */
class b23
