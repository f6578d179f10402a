/*
 * Wraps a FlowOwner so that a pointer handler can await events, read the timing configuration and
 * bound a wait with a timeout.
 */
package unnamed

/**
 * The view of one pointer handler on its [FlowOwner]'s events.
 */
class FlowScope(@JvmField val owner: FlowOwner) {
    /** Waits for the next pointer event at pass. */
    suspend fun waitMain(pass: EventPass): FlowState = owner.awaitEvent(pass)

    fun config(): FlowConfig = owner.config

    /**
     * Runs block, and throws [TimeoutError] if it has not finished after timeMillis.
     */
    suspend fun <T> withTimeout(timeMillis: Long, block: suspend FlowScope.() -> T): T =
        kotlinx.coroutines.withTimeout(timeMillis) { block() }
}
