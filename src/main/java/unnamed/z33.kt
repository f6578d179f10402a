package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, jv2.
 */
class z33
