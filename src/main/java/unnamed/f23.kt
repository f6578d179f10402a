package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, lt2.
 */
class f23
