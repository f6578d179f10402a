package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, ps2.
 */
class vk
