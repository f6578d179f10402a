/*
 * Holds a mutable count that callers share by reference and raise or lower directly.
 */
package unnamed

/**
 * A count of interactions that have started and not yet ended.
 */
class Counter {
    @JvmField var count = 0
}
