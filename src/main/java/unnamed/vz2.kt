package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, wq2.
 */
class vz2
