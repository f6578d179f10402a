package unnamed

/**
 * The focus given by focus ended.
 */
class FocusLost(@JvmField val focus: FocusGained) : InteractionEvent
