package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, bu2.
 */
class v23
