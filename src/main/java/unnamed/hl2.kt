package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, an2.
 */
class hl2
