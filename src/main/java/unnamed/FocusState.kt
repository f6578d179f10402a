package unnamed

import androidx.compose.ui.focus.FocusProperties

/**
 * The focus properties a focus target reads (whether it can take focus).
 */
interface FocusState : FocusProperties
