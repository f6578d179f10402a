/*
 * Value object pairing a backend name, a payload and a priority, with equality, hashing and a
 * printable form all built from those three fields.
 */
package unnamed;

import android.util.Base64;

import java.util.Arrays;

public final class TransportContext {
    public final String backendName;
    public final byte[] payload;
    public final TransportPriority priority;

    public TransportContext(String backendName, byte[] payload, TransportPriority priority) {
        this.backendName = backendName;
        this.payload = payload;
        this.priority = priority;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof TransportContext) {
            TransportContext other = (TransportContext) object;
            // Compares payload contents with Arrays.equals, so two distinct arrays holding equal
            // bytes count as equal.
            if (this.backendName.equals(other.backendName) && Arrays.equals(this.payload, other.payload) && this.priority.equals(other.priority)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int n = this.backendName.hashCode();
        int n2 = Arrays.hashCode(this.payload);
        // Mixes the three field hashes with the multiplier 1000003 and XOR between steps, so
        // fields that are equal under equals always give the same hash.
        return this.priority.hashCode() ^ ((n ^ 1000003) * 1000003 ^ n2) * 1000003;
    }

    @Override
    public final String toString() {
        byte[] payload = this.payload;
        // Flag 2 is Base64.NO_WRAP, keeping the encoding on one line; a null payload skips
        // encoding.
        String encoded = payload == null ? "" : Base64.encodeToString(payload, 2);
        return "TransportContext(" + this.backendName + ", " + this.priority + ", " + encoded + ")";
    }
}
