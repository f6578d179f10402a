package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, pm2.
 */
class wk2
