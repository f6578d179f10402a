package unnamed

/**
 * A mutable cell that a collector keeps between values.
 */
class Box<T>(@JvmField var value: T)
