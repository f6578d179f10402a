package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, js2.
 */
class b13
