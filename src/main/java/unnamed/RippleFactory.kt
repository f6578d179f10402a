/*
 * Makes a new RippleIndication on every call rather than remembering one. E.g. defaults 1 with
 * bounded false still gives a bounded ripple.
 */
package unnamed

import androidx.compose.runtime.Composer

/**
 * The theme's press indication: Material 3's ripple. The caller gives its composer and change
 * flags as for a composable, but the ripple needs neither. Bit 0 of defaults set means bounded
 * takes its default, true: the ripple stays within the pressed element.
 */
object RippleFactory {
    @JvmStatic
    fun remember(changed: Int, defaults: Int, composer: Composer, bounded: Boolean): RippleIndication =
        RippleIndication(if (defaults and 1 != 0) true else bounded)
}
