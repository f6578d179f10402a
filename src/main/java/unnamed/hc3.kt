package unnamed

/**
 * The key of the one shared sc3. All keys are equal, so every lookup finds the same instance.
 */
class hc3 {
    override fun equals(other: Any?): Boolean = other is hc3

    override fun hashCode(): Int = hc3::class.java.name.hashCode()
}
