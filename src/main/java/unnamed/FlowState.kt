package unnamed

/**
 * A pointer event: the state of every pointer it reports.
 */
class FlowState(@JvmField val items: List<FlowItem>)
