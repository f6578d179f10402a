package unnamed

/**
 * How an animation run ended: endState is its state after the last frame, endReason is 1 when it
 * stopped at a bound of its owner and 2 when it ran to its end. variant tells outcomes of other
 * runs apart; an animation run reports 0.
 */
class AnimationOutcome(
    @JvmField val endState: AnimationSnapshot?,
    @JvmField val endReason: Int,
    @JvmField val variant: Int,
)
