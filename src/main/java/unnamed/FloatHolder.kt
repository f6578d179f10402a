/*
 * A mutable float box, starting at 0, that a lambda can update in place.
 */
package unnamed

/**
 * A float that a block and the code around it share.
 */
class FloatHolder {
    @JvmField var value: Float = 0f
}
