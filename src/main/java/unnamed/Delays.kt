package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Suspending waits called from a state machine, which passes itself as the frame to resume.
 */
object Delays {
    /**
     * Waits timeMillis and then resumes frame with Unit. Returns SuspendState.COROUTINE_SUSPENDED
     * while waiting, or Unit at once when there is nothing to wait (timeMillis of 0 or less).
     */
    @JvmStatic
    fun delay(timeMillis: Long, frame: CoroutineFrame): Any? {
        // The wait runs in its own small frame on frame's context, so the resume goes through the
        // context's dispatcher.
        return suspend { kotlinx.coroutines.delay(timeMillis) }.startCoroutineUninterceptedOrReturn(frame)
    }
}
