package unnamed

import androidx.compose.animation.core.Animation

/**
 * An animation toward a target value, such as Compose's TargetBasedAnimation or DecayAnimation.
 */
typealias TargetAnimation = Animation<*, *>
