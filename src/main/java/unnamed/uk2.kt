package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, lm2.
 */
class uk2
