package unnamed

/**
 * A component gained focus.
 */
class FocusGained : InteractionEvent
