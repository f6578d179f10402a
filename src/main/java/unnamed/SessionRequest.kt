/*
 * Has a single method, so a Kotlin lambda taking the view can implement it.
 */
package unnamed

import android.view.View

/**
 * A request for a session on a view: it builds the session object the view works with while the
 * session is open.
 */
fun interface SessionRequest {
    fun createSession(view: View): Any?
}
