package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, rl2.
 */
class vj2
