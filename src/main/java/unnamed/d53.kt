package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, vv2.
 */
class d53
