/*
 * A static holder; instances stays null until a caller stores a map in it.
 */
package unnamed;

/**
 * Holds the shared lazy map of SharedInstance instances; callers create it under this class's lock.
 */
public final class SharedInstances {
    static LazyInstanceMap instances;
}
