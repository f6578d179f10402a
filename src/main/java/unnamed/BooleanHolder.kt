/*
 * The flag starts false. Because it lives on the heap, a lambda can change it and the enclosing
 * code sees the change.
 */
package unnamed

/**
 * A boolean that a block and the code around it share.
 */
class BooleanHolder {
    @JvmField var value: Boolean = false
}
