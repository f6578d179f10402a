package unnamed;

/**
 * The container a tree of delegates edits, the same for every delegate under one root.
 */
public final class Container {
}
