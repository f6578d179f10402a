package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, qp2.
 */
class h53
