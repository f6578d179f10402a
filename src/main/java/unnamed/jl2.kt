package unnamed

/**
 * A value type that PdfRemoteClient.registerAdapters maps to its adapter, zm2.
 */
class jl2
