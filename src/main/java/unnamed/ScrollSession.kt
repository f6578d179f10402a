package unnamed

import androidx.compose.foundation.gestures.ScrollScope

/**
 * The scope of one scroll, which moves the content by a given amount, is Compose's ScrollScope.
 */
typealias ScrollSession = ScrollScope
