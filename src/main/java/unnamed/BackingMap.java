package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The fixed map behind an immutable key set.
 */
public final class BackingMap {
    private final Map<Object, Object> entries;

    public BackingMap(Map<?, ?> entries) {
        this.entries = Collections.unmodifiableMap(new LinkedHashMap<Object, Object>(entries));
    }

    /** The value of key, or null when key is absent. */
    public final Object get(Object key) {
        return this.entries.get(key);
    }
}
