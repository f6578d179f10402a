package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * A collector of any values is a flow collector.
 */
typealias ValueCollector = FlowCollector<Any?>
