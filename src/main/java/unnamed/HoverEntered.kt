package unnamed

/**
 * A pointer started hovering over a component.
 */
class HoverEntered : InteractionEvent
