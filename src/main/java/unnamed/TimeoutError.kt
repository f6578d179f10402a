package unnamed

import java.util.concurrent.CancellationException

/**
 * Thrown by [FlowScope.withTimeout] when its time ran out before the block finished.
 */
class TimeoutError(timeMillis: Long) : CancellationException("Timed out waiting for $timeMillis ms")
