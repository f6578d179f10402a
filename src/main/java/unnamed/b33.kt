package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, ju2.
 */
class b33
