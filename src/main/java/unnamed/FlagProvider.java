/*
 * An interface of two boolean getters that a delegate reads for its flags.
 */
package unnamed;

/**
 * Computes the primary and secondary flags of a LazyFlagDelegate; each is asked for once.
 */
public interface FlagProvider {
    boolean getPrimaryFlag();

    boolean getSecondaryFlag();
}
