package unnamed

/**
 * An event of a press, focus or hover interaction, as an [InteractionSink] carries it.
 */
interface InteractionEvent
