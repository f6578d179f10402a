package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, mo2.
 */
class cx2
