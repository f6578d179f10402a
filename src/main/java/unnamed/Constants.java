/*
 * Holds two shared handler instances, built with indices 14 and 15.
 */
package unnamed;

public final class Constants {
    public static final IndexedFlagHandler FIRST_CONFIG = new IndexedFlagHandler(14, false);
    public static final IndexedHandler SECOND_CONFIG = new IndexedHandler(15);
}
