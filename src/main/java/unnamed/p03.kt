package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, xr2.
 */
class p03
