/*
 * Backs a read-only list view with an array; AbstractList makes add and set throw
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.AbstractList;

/**
 * A fixed list of elements, held in an array.
 */
public final class ElementList
extends AbstractList {
    private final Object[] elements;

    /**
     * An array passed as the varargs is kept, not copied, so later changes to it show in the list.
     */
    public ElementList(Object... elements) {
        this.elements = elements;
    }

    @Override
    public final Object get(int index) {
        return this.elements[index];
    }

    @Override
    public final int size() {
        return this.elements.length;
    }

    /** Copies the elements to the start of objects and returns how many were copied. */
    public final int copyInto(Object[] objects) {
        System.arraycopy(this.elements, 0, objects, 0, this.elements.length);
        return this.elements.length;
    }
}
