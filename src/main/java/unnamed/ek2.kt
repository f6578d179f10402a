package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, cm2.
 */
class ek2
