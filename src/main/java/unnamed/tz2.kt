package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, tq2.
 */
class tz2
