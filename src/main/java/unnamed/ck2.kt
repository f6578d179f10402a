package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, wl2.
 */
class ck2
