/*
 * Signals a protocol message tag whose wire type the parser cannot accept.
 */
package unnamed;

public final class InvalidWireTypeException
extends ProtoException {
    public InvalidWireTypeException() {
        super("Protocol message tag had invalid wire type.");
    }
}
