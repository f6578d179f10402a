package unnamed

import android.view.ViewConfiguration

/**
 * Timings of click feedback.
 */
object ClickTimings {
    /** How long a press waits before it shows, so that a scroll can take the touch first. */
    @JvmStatic
    val tapIndicationDelay: Long
        get() = ViewConfiguration.getTapTimeout().toLong()
}
