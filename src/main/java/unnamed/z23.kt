package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, hu2.
 */
class z23
