/*
 * Keeps a timeline's start time in a plain field and its play time in snapshot state. Composables
 * that read playTime recompose when a frame updates it.
 */
package unnamed

import androidx.compose.runtime.mutableLongStateOf

/**
 * Owner of a timeline driven frame by frame: startTime is the time of its first frame in
 * nanoseconds (Long.MIN_VALUE before it), and playTime the time played since, in nanoseconds.
 */
class FrameOwner {
    @JvmField var startTime: Long = Long.MIN_VALUE
    private val playTimeState = mutableLongStateOf(0L)

    var playTime: Long
        get() = playTimeState.longValue
        set(value) {
            playTimeState.longValue = value
        }
}
