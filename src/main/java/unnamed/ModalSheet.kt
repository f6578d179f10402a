package unnamed

/**
 * A modal with its two phases: p is its showing, q its hiding.
 */
class ModalSheet(
    @JvmField val p: ModalPhase,
    @JvmField val q: ModalPhase,
)
