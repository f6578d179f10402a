package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, hv2.
 */
class x33
