package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, wm2.
 */
class bl2
