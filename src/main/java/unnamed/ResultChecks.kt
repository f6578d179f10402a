/*
 * Lets a resumed state machine rethrow a failure it was handed before it uses the value.
 */
package unnamed

/**
 * Checks on a raw result handed to invokeSuspend.
 */
object ResultChecks {
    /**
     * Throws the wrapped exception when result is a [ResultFailure]; any other value passes.
     */
    @JvmStatic
    fun throwOnFailure(result: Any?) {
        if (result is ResultFailure) {
            throw result.exception
        }
    }
}
