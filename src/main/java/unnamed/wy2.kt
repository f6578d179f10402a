package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, iq2.
 */
class wy2
