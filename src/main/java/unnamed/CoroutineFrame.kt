package unnamed

import kotlin.coroutines.Continuation

/**
 * A coroutine frame is a plain continuation: the completion a state machine resumes when it
 * finishes, and the frame a suspending call resumes later.
 */
typealias CoroutineFrame = Continuation<Any?>
