package unnamed

import androidx.compose.animation.core.DecayAnimationSpec

/**
 * A fling behaviour: decaySpec is the decay a fling slows down with.
 */
class FlingBehaviour(@JvmField val decaySpec: DecayAnimationSpec<Float>)
