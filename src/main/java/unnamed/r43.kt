package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, pu2.
 */
class r43
