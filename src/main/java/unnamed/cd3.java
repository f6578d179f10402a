package unnamed;

/**
 * Holds the shared lazy map of sc3 instances; callers create it under this class's lock.
 */
public final class cd3 {
    static r63 a;
}
