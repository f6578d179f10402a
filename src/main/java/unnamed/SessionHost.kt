/*
 * A host remembers the one session it shows and the view it shows it in. showSession swaps both
 * in, first hiding a different session and a different view, and hideSession undoes the link from
 * the session's side.
 */
package unnamed

/**
 * Shows at most one [Session] at a time, in its [SessionView].
 */
class SessionHost {
    var shown: Session? = null
        internal set
    internal var view: SessionView? = null
}

/**
 * Shows session in view at target with flags, in place of whatever host showed before.
 */
fun showSession(host: SessionHost, session: Session, target: Any?, view: SessionView, flags: Int) {
    val previous = host.shown
    // The same session shown again is not hidden, so showing it again only updates the view,
    // target and flags.
    if (previous != null && previous !== session) {
        hideSession(previous)
    }
    if (host.view !== view) {
        host.view?.hide()
    }
    host.shown = session
    host.view = view
    session.host = host
    view.show(target, flags)
}

/**
 * Hides session if a host shows it; otherwise nothing happens.
 */
fun hideSession(session: Session) {
    val host = session.host ?: return
    if (host.shown === session) {
        host.view?.hide()
        host.shown = null
    }
    session.host = null
}
