package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, io2.
 */
class yw2
