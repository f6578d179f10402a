package unnamed

import java.util.concurrent.CancellationException

/**
 * The cancellation a flow operator gives to a job it replaces. kind tells the operators' causes
 * apart; 0 is a child job replaced by the job for a newer value.
 */
class FlowCancellation(kind: Int, message: String) : CancellationException(message)
