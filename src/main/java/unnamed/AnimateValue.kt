/*
 * Suspends until a float animatable reaches its target, with the caller choosing whether the
 * current motion carries over.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D

/**
 * Animates animatable to target with spec. With keepVelocity the animation starts at the
 * animatable's current velocity, otherwise from rest.
 */
suspend fun animateValue(
    animatable: Animatable<Float, AnimationVector1D>,
    target: Float,
    spec: AnimationSpec<Float>,
    keepVelocity: Boolean,
) {
    // Passing 0f starts the animation from rest. Passing the current velocity lets an interrupted
    // fling flow on toward the new target.
    animatable.animateTo(target, spec, if (keepVelocity) animatable.velocity else 0f)
}
