package unnamed

import android.view.ViewConfiguration

/**
 * Timings of pointer handling.
 */
class FlowConfig(private val timeoutMillis: Long = ViewConfiguration.getLongPressTimeout().toLong()) {
    /** How long a pointer must stay down to count as held. */
    fun timeoutMillis(): Long = timeoutMillis
}
