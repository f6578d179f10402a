package unnamed

/**
 * A cancelled press is a [PressAbort].
 */
typealias PressCancelEvent = PressAbort
