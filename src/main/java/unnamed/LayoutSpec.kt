package unnamed

import androidx.compose.ui.Modifier

/**
 * The empty modifier, Modifier itself under the name the Java screens use: it adds nothing, and
 * every modifier chained onto it is that modifier alone.
 */
object LayoutSpec : Modifier by Modifier
