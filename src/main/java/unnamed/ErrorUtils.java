package unnamed;

/**
 * Throws argument errors with a prepared message.
 */
public abstract class ErrorUtils {
    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
