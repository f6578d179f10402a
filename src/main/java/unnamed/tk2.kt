package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, nm2.
 */
class tk2
