package unnamed;

import java.io.Serializable;
import java.util.AbstractCollection;

/**
 * A collection that cannot be changed after it is made (AbstractCollection's add and remove
 * throw). It can copy its elements into an array in one step.
 */
public abstract class ImmutableCollection
extends AbstractCollection
implements Serializable {
    /** Copies the elements to the start of objects and returns how many were copied. */
    public abstract int copyInto(Object[] objects);
}
