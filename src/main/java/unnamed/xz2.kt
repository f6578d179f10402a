package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, yq2.
 */
class xz2
