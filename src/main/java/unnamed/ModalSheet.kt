package unnamed

/**
 * A modal with its two phases: showing and hiding.
 */
class ModalSheet(
    @JvmField val showing: ModalPhase,
    @JvmField val hiding: ModalPhase,
)
