package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, pp2.
 */
class cy2
