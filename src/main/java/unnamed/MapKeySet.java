/*
 * Exposes a map's keys as a read-only collection: membership and size come from the map, while
 * iteration and copying come from a separate element list, so the two must describe the same keys.
 */
package unnamed;

import java.util.Iterator;

public final class MapKeySet
extends ImmutableCollection {
    public final transient BackingMap map;
    public final transient ElementList elements;

    public MapKeySet(BackingMap map, ElementList elements) {
        this.map = map;
        this.elements = elements;
    }

    @Override
    public final int copyInto(Object[] objects) {
        return this.elements.copyInto(objects);
    }

    @Override
    public final boolean contains(Object object) {
        // A key whose lookup yields null counts as absent.
        return this.map.get(object) != null;
    }

    @Override
    public final Iterator iterator() {
        return this.elements.listIterator(0);
    }

    @Override
    public final int size() {
        return this.map.size();
    }
}
