package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring

/**
 * A spring for float values with the given damping ratio (1 does not bounce) and medium
 * stiffness, that counts as settled within visibilityThreshold of its target.
 */
fun animationSpec(dampingRatio: Int, visibilityThreshold: Float): AnimationSpec<Float> =
    spring(dampingRatio.toFloat(), Spring.StiffnessMedium, visibilityThreshold)
