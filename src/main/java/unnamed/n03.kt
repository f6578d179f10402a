package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, vr2.
 */
class n03
