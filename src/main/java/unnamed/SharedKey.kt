/*
 * The hash comes from the class name, so every key hashes alike and matches equals.
 */
package unnamed

/**
 * The key of the one shared SharedInstance. All keys are equal, so every lookup finds the same
 * instance.
 */
class SharedKey {
    override fun equals(other: Any?): Boolean = other is SharedKey

    override fun hashCode(): Int = SharedKey::class.java.name.hashCode()
}
