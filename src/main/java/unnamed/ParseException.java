/*
 * Unchecked, so callers need not declare it, and the message is its only detail.
 */
package unnamed;

/**
 * Thrown when a JSON value's content is not the number it is read as.
 */
public final class ParseException extends RuntimeException {
    public ParseException(String message) {
        super(message);
    }
}
