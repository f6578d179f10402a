/*
 * As an IOException, it is caught by any handler for I/O failures.
 */
package unnamed;

import java.io.IOException;

/**
 * Thrown when protocol buffer data cannot be read.
 */
public class ProtoException
extends IOException {
    public ProtoException(String message) {
        super(message);
    }
}
