/*
 * Static forwarder; ArgumentErrors.illegalArgument decides what is thrown.
 */
package unnamed;

/**
 * Throws argument errors with a prepared message (ArgumentErrors.illegalArgument).
 */
public abstract class ErrorUtils {
    public static void illegalArgument(String message) {
        ArgumentErrors.illegalArgument(message);
    }
}
