package unnamed

import androidx.compose.ui.MotionDurationScale
import kotlin.coroutines.CoroutineContext

/**
 * How much slower than normal animations run in context: the scale factor of its
 * MotionDurationScale, or 1 when it has none. 0 means animations jump to their end.
 */
fun frameScaleOf(context: CoroutineContext): Float = context[MotionDurationScale]?.scaleFactor ?: 1f
