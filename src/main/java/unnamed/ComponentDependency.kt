package unnamed

/**
 * A dependency that a component factory (ComponentFactory) resolves from its container.
 */
class ComponentDependency
