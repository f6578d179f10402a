package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, sm2.
 */
class zk2
