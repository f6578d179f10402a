package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, up2.
 */
class ey2
