/*
 * Lets the drawing state machines wait for loadFiles by passing their own frame.
 */
package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The drawing screen's refresh, called from the drawing state machines, which pass themselves as
 * the frame to resume.
 */
object DrawingScreen {
    /**
     * Reloads the file list into pages as [loadFiles] does. Returns
     * SuspendState.COROUTINE_SUSPENDED while the list is fetched and resumes frame with Unit, or
     * returns Unit at once when nothing had to wait.
     */
    @JvmStatic
    fun refresh(pages: StateHolder, frame: CoroutineFrame): Any? {
        // The lambda runs on frame without its own dispatch, so if loadFiles throws, frame resumes
        // with that exception.
        return suspend { loadFiles(pages) }.startCoroutineUninterceptedOrReturn(frame)
    }
}
