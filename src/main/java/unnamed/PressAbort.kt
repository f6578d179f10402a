package unnamed

/**
 * A press that was cancelled instead of released.
 */
class PressAbort(@JvmField val press: PressStart) : InteractionEvent
