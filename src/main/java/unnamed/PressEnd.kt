package unnamed

/**
 * A press that ended with a release.
 */
class PressEnd(@JvmField val press: PressStart) : InteractionEvent
