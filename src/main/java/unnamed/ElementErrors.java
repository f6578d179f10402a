/*
 * Always throws, so it never returns normally despite its void type.
 */
package unnamed;

import java.util.NoSuchElementException;

/**
 * Throws the error for an element that is not there.
 */
public final class ElementErrors {
    public static void noSuchElement(String message) {
        throw new NoSuchElementException(message);
    }
}
