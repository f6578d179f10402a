package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, fp2.
 */
class ux2
