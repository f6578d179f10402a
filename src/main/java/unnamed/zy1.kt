package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, qo2.
 */
class zy1
