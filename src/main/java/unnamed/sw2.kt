package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, co2.
 */
class sw2
