package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Passes step straight to selectStep, with no range check here.
 */
public suspend fun delayedCounterStep(host: CounterHost, step: Int) {
  host.selectStep(step)
}

// Animates the host's progress back to zero.
public suspend fun CoroutineScope.delayedCounterRun(host: CounterHost) {
  animateValue(host.progress, 0f, animationSpec(1, 0.5f), true)
}
