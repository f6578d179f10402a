package unnamed

/**
 * Base of the nodes that handle drags: runner runs their drag steps on the dragged state.
 */
open class DragHandlerBase(@JvmField val runner: DragRunner)
