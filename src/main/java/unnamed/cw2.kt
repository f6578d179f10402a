package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, nn2.
 */
class cw2
