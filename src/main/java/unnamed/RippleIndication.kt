/*
 * Delegates node creation to Material's ripple and adds value equality, so a recomposition sees
 * two equal ripples as the same indication.
 */
package unnamed

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.material3.ripple

/**
 * Material 3's ripple as the theme's press indication; bounded keeps it within the pressed
 * element. Two are equal when they are bounded alike, as Material's own ripples are.
 */
class RippleIndication(private val bounded: Boolean) : IndicationNodeFactory by ripple(bounded = bounded) {
    override fun equals(other: Any?): Boolean = other is RippleIndication && other.bounded == bounded

    /**
     * The hash depends on bounded alone, matching equals.
     */
    override fun hashCode(): Int = bounded.hashCode()
}
