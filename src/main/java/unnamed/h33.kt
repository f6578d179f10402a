package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, xu2.
 */
class h33
