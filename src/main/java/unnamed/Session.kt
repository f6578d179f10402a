/*
 * Tracks whether a session is open and which host shows it; close also unlinks it from that host
 * through hideSession.
 */
package unnamed

/**
 * Something a [SessionHost] can show while it is open.
 */
class Session {
    /**
     * Volatile, so a close on one thread is seen by isOpen on another.
     */
    @Volatile private var open = true

    /** The host that shows the session now, if any. */
    @JvmField var host: SessionHost? = null

    fun isOpen(): Boolean = open

    /** Ends the session; a closed session is not shown again. */
    fun close() {
        open = false
        hideSession(this)
    }
}
