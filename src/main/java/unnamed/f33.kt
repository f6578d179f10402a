package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, nu2.
 */
class f33
