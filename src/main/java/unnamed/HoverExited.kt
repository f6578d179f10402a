package unnamed

/**
 * The hover begun by enter ended.
 */
class HoverExited(@JvmField val enter: HoverEntered) : InteractionEvent
