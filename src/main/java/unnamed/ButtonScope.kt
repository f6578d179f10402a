/*
 * Wraps any RowScope by delegation, so weight and alignment calls on a ButtonScope go to the row
 * Compose supplied.
 */
package unnamed

import androidx.compose.foundation.layout.RowScope

/**
 * The row a button lays its content in, as PanelContent's button variants take it. of gives the
 * ButtonScope of the RowScope Compose hands a button's content.
 */
interface ButtonScope : RowScope {
    companion object {
        @JvmStatic
        fun of(scope: RowScope): ButtonScope = object : ButtonScope, RowScope by scope {}
    }
}
