/*
 * Counts the composables that use a view and, while the count is above zero, listens for attach
 * and detach so attached stays current. The first increment reads isAttachedToWindow and registers
 * the holder as listener. The last decrement unregisters it, and attached then keeps its last
 * value. holders lets callers find one shared holder per view.
 */
package unnamed

import android.view.View
import java.util.WeakHashMap

/**
 * The one holder a view shares with every composable that uses it (see rememberViewCache). While
 * it has users it observes whether its view is attached to a window.
 */
class ViewAttachHolder(@JvmField val view: View) : View.OnAttachStateChangeListener {
    /**
     * How many composables use this holder now.
     */
    var accessors = 0
        private set

    /**
     * Whether the view is attached to a window; kept up to date while the holder has users.
     */
    var attached = false
        private set

    /**
     * Adds a user; the first one starts observing view.
     */
    fun incrementAccessors(view: View) {
        if (accessors == 0) {
            // The current state is read first because the listener reports only later changes, so
            // a view that is already attached would otherwise stay false.
            attached = view.isAttachedToWindow
            view.addOnAttachStateChangeListener(this)
        }
        accessors++
    }

    /**
     * Removes a user; after the last one the holder stops observing view.
     */
    fun decrementAccessors(view: View) {
        accessors--
        if (accessors == 0) {
            view.removeOnAttachStateChangeListener(this)
        }
    }

    override fun onViewAttachedToWindow(v: View) {
        attached = true
    }

    override fun onViewDetachedFromWindow(v: View) {
        attached = false
    }

    companion object {
        /**
         * The holder of each view; views that are gone drop out by themselves.
         */
        @JvmField
        val holders = WeakHashMap<View, ViewAttachHolder>()
    }
}
