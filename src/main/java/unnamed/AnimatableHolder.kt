package unnamed

import androidx.compose.animation.core.Animatable

/**
 * Holds the animatable that a [ProgressCollector] drives.
 */
class AnimatableHolder(@JvmField val animatable: Animatable<*, *>)
