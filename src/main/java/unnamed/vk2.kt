package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, rm2.
 */
class vk2
