package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, pl2.
 */
class tj2
