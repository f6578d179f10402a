/*
 * collect runs a channelFlow whose producer collects upstream with a DispatchTask. Each transform
 * emits through a collector that sends into the channel, and the channel's values then go on to
 * the caller's collector in the order they were sent.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.channelFlow

/**
 * Runs [transform] for each value of upstream and emits what it emits. A new value cancels the
 * transform still running for the previous one.
 */
class TransformFlow(
    private val upstream: Flow<Any?>,
    val transform: suspend FlowCollector<Any?>.(Any?) -> Unit,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // The transforms run in child jobs, so their values reach collector through a channel.
        channelFlow<Any?> {
            // send suspends while the channel's buffer is full, so a slow collector holds back the
            // transforms.
            val sending = FlowCollector<Any?> { send(it) }
            upstream.collect(DispatchTask(Box<Any?>(null), this, this@TransformFlow, sending, 0))
        }.collect(collector)
    }
}
