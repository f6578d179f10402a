package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, sn2.
 */
class gw2
