package unnamed

/**
 * One step of a drag: delta is the distance moved along the drag's orientation, in pixels.
 */
class DragEvent(@JvmField val delta: Float)
