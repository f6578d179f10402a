package unnamed

/**
 * A named record of a window-insets type, as newRecord creates it. Nothing reads the type or the
 * name back, so they are not kept.
 */
class InsetsRecord(type: Int, name: String)
