package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, ln2.
 */
class f53
