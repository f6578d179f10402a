package unnamed

import androidx.compose.animation.core.AnimationVector

/**
 * The vector form of an animated value.
 */
typealias ValueVector = AnimationVector
