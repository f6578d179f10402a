package unnamed

/**
 * Creates an instance from the dependencies that a container resolves.
 */
interface ge3 {
    fun i(container: d91): Any?
}
