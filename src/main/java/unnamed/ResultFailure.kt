package unnamed

import java.io.Serializable

/**
 * A failed result as a state machine receives it in invokeSuspend: it wraps the exception in
 * place of a value.
 */
class ResultFailure(@JvmField val exception: Throwable) : Serializable {
    override fun equals(other: Any?): Boolean = other is ResultFailure && exception == other.exception

    override fun hashCode(): Int = exception.hashCode()

    override fun toString(): String = "Failure($exception)"
}
