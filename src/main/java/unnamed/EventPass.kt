package unnamed

import androidx.compose.ui.input.pointer.PointerEventPass

/**
 * The passes each pointer event goes through, in order, are Compose's pointer event passes.
 */
typealias EventPass = PointerEventPass
