package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, tt2.
 */
class l23
