package unnamed

import androidx.compose.foundation.MutatePriority
import kotlinx.coroutines.Job

/**
 * A running mutation: its priority (a) and the job that runs it (b).
 */
class gb0(@JvmField val a: MutatePriority, @JvmField val b: Job)
