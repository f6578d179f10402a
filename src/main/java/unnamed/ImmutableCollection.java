package unnamed;

import java.io.Serializable;
import java.util.AbstractCollection;

/**
 * A collection that cannot be changed after it is made: adding or removing throws. It can copy its
 * elements into an array in one step.
 */
public abstract class ImmutableCollection
extends AbstractCollection
implements Serializable {
    /** Copies the elements to the start of objects and returns how many were copied. */
    public abstract int copyInto(Object[] objects);

    @Override
    public final boolean add(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean remove(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }
}
