package unnamed

/**
 * The start of a press at position, a packed pair of floats (x in the high bits, y in the low).
 */
class PressStart(@JvmField val position: Long) : InteractionEvent
