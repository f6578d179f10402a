package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, zo2.
 */
class h43
