package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, dn2.
 */
class kl2
