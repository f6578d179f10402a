package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, zu2.
 */
class j33
