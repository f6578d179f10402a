package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * The scope a suspend block receives as its first argument.
 */
typealias TaskScope = CoroutineScope
