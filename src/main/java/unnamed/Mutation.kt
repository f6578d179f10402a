package unnamed

import androidx.compose.foundation.MutatePriority
import kotlinx.coroutines.Job

/**
 * A running mutation: its priority and the job that runs it.
 */
class Mutation(@JvmField val priority: MutatePriority, @JvmField val job: Job)
