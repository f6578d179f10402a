/*
 * Wraps a map and offers only lookup and size, with no way to change entries through the wrapper.
 */
package unnamed;

import java.util.Map;

/**
 * The fixed map behind an immutable key set.
 */
public final class BackingMap {
    private final Map<?, ?> entries;

    public BackingMap(Map<?, ?> entries) {
        // The map is stored without a copy, so any later change made through the caller's
        // reference shows through.
        this.entries = entries;
    }

    /** The value of key, or null when key is absent. */
    public final Object get(Object key) {
        return this.entries.get(key);
    }

    public final int size() {
        return this.entries.size();
    }
}
