/*
 * A plain field, with no volatile or locking around it.
 */
package unnamed

/**
 * Holds the press that has been reported and not yet ended.
 */
class ProtectHolder {
    @JvmField var pending: PressStart? = null
}
