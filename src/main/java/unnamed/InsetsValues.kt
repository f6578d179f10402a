package unnamed

/**
 * Insets in pixels on each side. Nothing reads them back, so they are not kept.
 */
class InsetsValues(left: Int, top: Int, right: Int, bottom: Int)
