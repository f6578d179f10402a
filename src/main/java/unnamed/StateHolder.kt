package unnamed

import androidx.compose.runtime.MutableState

/**
 * A state whose value the screens observe and the coroutines write.
 */
typealias StateHolder = MutableState<Any?>
