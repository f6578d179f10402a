package unnamed

/**
 * A drag handler with a start callback: startCallback is a suspend block taking the event that
 * started the drag and an argument, called as startCallback(event, argument, completion).
 */
class DragHandlerNode(
    runner: DragRunner,
    @JvmField val startCallback: Callable3,
) : DragHandlerBase(runner)
