package unnamed

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.sync.Mutex

/**
 * The state of a priority mutex: the mutation that runs now (a) and the lock its block holds (b).
 */
class ib0 {
    @JvmField val a = AtomicReference<gb0?>(null)
    @JvmField val b = Mutex()
}
