/*
 * Builds one object by pulling what it needs from the ComponentContainer it is given.
 */
package unnamed

/**
 * Creates an instance from the dependencies that a container resolves.
 */
interface ComponentFactory {
    fun create(container: ComponentContainer): Any?
}
