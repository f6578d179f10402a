package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, jp2.
 */
class yx2
