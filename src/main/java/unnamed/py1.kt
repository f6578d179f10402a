package unnamed

/**
 * The modal a [ModalSuspendLambda] waits on, as d.
 */
class py1(@JvmField val d: ModalSheet)
