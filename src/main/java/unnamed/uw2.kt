package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, eo2.
 */
class uw2
