/*
 * The base for byte sequences that supply their size and byte access and share a content hash that
 * is computed once and then cached.
 */
package unnamed;

/**
 * An immutable sequence of bytes. Its hash is computed on first use and kept in hash; 0 means not
 * computed yet.
 */
public abstract class ByteString {
    protected int hash;

    public abstract byte byteAt(int index);

    /** The byte at index without a bounds check of its own. */
    public abstract byte unsafeByteAt(int index);

    public abstract int size();

    @Override
    public int hashCode() {
        int h = this.hash;
        if (h == 0) {
            int size = size();
            h = size;
            for (int i = 0; i < size; i++) {
                // A polynomial hash seeded with the length. For bytes {1, 2}: h starts at 2, then
                // 2*31+1 = 63, then 63*31+2 = 1955.
                h = h * 31 + unsafeByteAt(i);
            }
            // A computed 0 becomes 1, so 0 keeps meaning "not computed" and the loop never reruns
            // for that content.
            if (h == 0) {
                h = 1;
            }
            this.hash = h;
        }
        return h;
    }
}
