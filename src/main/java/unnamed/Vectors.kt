/*
 * Converts between Compose's AnimationVector1D to 4D and plain float arrays, so code can treat
 * vectors of any size alike. components and of undo each other, and copy and zero are built from
 * them. AnimationVector is sealed, so components' when covers every case.
 */
package unnamed

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.AnimationVector3D
import androidx.compose.animation.core.AnimationVector4D

/**
 * Helpers for animation vectors.
 */
object Vectors {
    /** A new vector with the same components; null stays null. */
    @JvmStatic
    fun copy(vector: ValueVector?): ValueVector? = vector?.let { of(components(it)) }

    /** The components of vector, in order. */
    @JvmStatic
    fun components(vector: ValueVector): FloatArray = when (vector) {
        is AnimationVector1D -> floatArrayOf(vector.value)
        is AnimationVector2D -> floatArrayOf(vector.v1, vector.v2)
        is AnimationVector3D -> floatArrayOf(vector.v1, vector.v2, vector.v3)
        is AnimationVector4D -> floatArrayOf(vector.v1, vector.v2, vector.v3, vector.v4)
    }

    /** A vector with the given components (one to four). */
    @JvmStatic
    fun of(components: FloatArray): ValueVector = when (components.size) {
        // Sizes above four fall to the else branch and keep only the first four components. An
        // empty array also lands there and throws, because components[0] does not exist.
        1 -> AnimationVector1D(components[0])
        2 -> AnimationVector2D(components[0], components[1])
        3 -> AnimationVector3D(components[0], components[1], components[2])
        else -> AnimationVector4D(components[0], components[1], components[2], components[3])
    }

    /** A vector of the same size as vector, all zero. */
    @JvmStatic
    fun zero(vector: ValueVector): ValueVector = of(FloatArray(components(vector).size))
}
