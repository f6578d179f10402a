/*
 * Because the field is volatile, a session set on one thread is seen by readers on other threads.
 */
package unnamed

/**
 * Holds the session currently pushed to a view, or null when none is open.
 */
class PushViewHolder {
    @Volatile
    @JvmField
    var current: Any? = null
}
