package unnamed

/**
 * The modal a [ModalSuspendLambda] waits on.
 */
class ModalHolder(@JvmField val modal: ModalSheet)
