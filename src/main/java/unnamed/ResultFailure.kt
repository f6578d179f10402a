package unnamed

/**
 * A failed result as a state machine receives it in invokeSuspend: it wraps the exception in
 * place of a value.
 */
class ResultFailure(@JvmField val exception: Throwable)
