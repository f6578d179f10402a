package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, yn2.
 */
class ow2
