package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, yp2.
 */
class ky2
