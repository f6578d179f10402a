package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, wp2.
 */
class iy2
