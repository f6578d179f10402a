/*
 * currentMutation can be replaced atomically from any thread, while lock lets only one mutation
 * block run at a time.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.sync.Mutex

/**
 * The state of a priority mutex: the mutation that runs now (currentMutation) and the lock its
 * block holds (lock).
 */
class PriorityMutex {
    @JvmField val currentMutation = AtomicReference<Mutation?>(null)
    @JvmField val lock = Mutex()
}
