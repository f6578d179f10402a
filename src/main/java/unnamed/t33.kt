package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, dv2.
 */
class t33
