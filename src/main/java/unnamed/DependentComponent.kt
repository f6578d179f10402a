package unnamed

/**
 * The component a factory builds around the dependency it resolved.
 */
class DependentComponent(@JvmField val dependency: ComponentDependency)
