/*
 * A plain state record written only by show and hide; hide keeps the last target and flags, and
 * the next show overwrites them.
 */
package unnamed

/**
 * The view a shown [Session] appears in: whether it is visible, and at what target with which
 * flags.
 */
class SessionView {
    var visible = false
        private set
    var target: Any? = null
        private set
    var flags = 0
        private set

    fun show(target: Any?, flags: Int) {
        this.target = target
        this.flags = flags
        visible = true
    }

    fun hide() {
        visible = false
    }
}
