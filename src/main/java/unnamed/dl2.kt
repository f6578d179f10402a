package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, vm2.
 */
class dl2
