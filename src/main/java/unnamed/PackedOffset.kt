package unnamed

/**
 * A position packed in one long: x in the upper 32 bits and y in the lower, each as float bits.
 */
typealias PackedOffset = PackedPair
