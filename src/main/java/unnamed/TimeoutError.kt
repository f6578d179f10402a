package unnamed

import kotlinx.coroutines.TimeoutCancellationException

/**
 * Thrown by [FlowScope.withTimeout] when its time ran out before the block finished.
 */
typealias TimeoutError = TimeoutCancellationException
