/*
 * Holds a byte sequence in a plain array and implements ByteString's access and equality over it.
 * Reads index the array directly, size is the array length, and equality compares byte by byte,
 * using cached hashes to reject early and handing mixed-type comparisons to the other object.
 */
package unnamed;

public class ByteArrayString
extends ByteString {

    /**
     * Stored as passed, without a copy, so later writes to the caller's array show through.
     */
    public final byte[] bytes;

    public ByteArrayString(byte[] bytes) {
        // Zero marks the hash as not yet computed; equals treats a zero hash on either side as
        // unknown.
        this.hash = 0;
        // Rejects a null array with NullPointerException before it is stored.
        bytes.getClass();
        this.bytes = bytes;
    }

    @Override
    public byte byteAt(int index) {
        return this.bytes[index];
    }

    @Override
    public byte unsafeByteAt(int index) {
        // Same direct array read as byteAt; an out-of-range index throws
        // ArrayIndexOutOfBoundsException.
        return this.bytes[index];
    }

    @Override
    public int size() {
        return this.bytes.length;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof ByteString)) {
            return false;
        }
        if (this.size() != ((ByteString) object).size()) {
            return false;
        }
        // Two empty strings are equal without touching either array.
        if (this.size() == 0) {
            return true;
        }
        if (object instanceof ByteArrayString) {
            ByteArrayString other = (ByteArrayString) object;
            int hash = this.hash;
            int otherHash = other.hash;
            // differing cached hashes mean differing contents
            if (hash == 0 || otherHash == 0 || hash == otherHash) {
                int length = this.size();
                if (length > other.size()) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("Length too large: ");
                    stringBuilder.append(length);
                    stringBuilder.append(this.size());
                    throw new IllegalArgumentException(stringBuilder.toString());
                }
                // Walks both arrays from index 0 in step and returns false at the first differing
                // byte; for example {1,2,3} against {1,2,4} stops at index 2.
                if (length <= other.size()) {
                    byte[] otherBytes = other.bytes;
                    int i = 0;
                    int j = 0;
                    while (i < length) {
                        if (this.bytes[i] != otherBytes[j]) {
                            return false;
                        }
                        ++i;
                        ++j;
                    }
                    return true;
                }
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Ran off end of other: 0, ");
                stringBuilder.append(length);
                stringBuilder.append(", ");
                stringBuilder.append(other.size());
                ErrorUtils.illegalArgument(stringBuilder.toString());
                return false;
            }
            return false;
        }
        // Any other ByteString of the same nonzero size decides equality through its own equals.
        return object.equals(this);
    }
}
