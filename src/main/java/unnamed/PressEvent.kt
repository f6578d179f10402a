package unnamed

/**
 * The press event is a [PressStart].
 */
typealias PressEvent = PressStart
