package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, fv2.
 */
class v33
