package unnamed

/**
 * How an animation run ended: endReason is 1 when it stopped at a bound of its owner and 2 when it
 * ran to its end. The end state and variant its caller passes are not kept.
 */
class AnimationOutcome(
    endState: AnimationSnapshot?,
    @JvmField val endReason: Int,
    variant: Int,
)
