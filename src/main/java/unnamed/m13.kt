package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, vs2.
 */
class m13
