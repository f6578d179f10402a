package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, ao2.
 */
class qw2
