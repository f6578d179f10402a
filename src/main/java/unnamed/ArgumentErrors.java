/*
 * Throws IllegalArgumentException with the given message, so a call to it never returns normally.
 */
package unnamed;

/**
 * Throws the error for an argument that does not fit.
 */
public final class ArgumentErrors {
    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
