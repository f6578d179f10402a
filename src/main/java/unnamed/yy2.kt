package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, jq2.
 */
class yy2
