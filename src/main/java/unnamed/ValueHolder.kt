/*
 * One mutable field, starting null and without synchronization, that both sides read and write.
 */
package unnamed

/**
 * A value that a block and the code around it share.
 */
class ValueHolder {
    @JvmField var value: Any? = null
}
