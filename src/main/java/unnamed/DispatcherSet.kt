/*
 * Keeps Dispatchers.IO under one name for all blocking network and file work.
 */
package unnamed

import kotlinx.coroutines.Dispatchers

/**
 * The dispatcher that background work (network and file calls) runs on.
 */
object DispatcherSet {
    val background = Dispatchers.IO
}
