/*
 * Wraps a packed dp size so that it can be compared and hashed by value.
 */
package unnamed;

/**
 * A size in dp, packed as DpSizeFactory packs it.
 */
public final class DpSizeBox {
    public final long packed;

    public DpSizeBox(long packed) {
        this.packed = packed;
    }

    /**
     * Equal exactly when the packed longs match, so hashCode agrees with it.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof DpSizeBox && ((DpSizeBox) other).packed == this.packed;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.packed);
    }
}
