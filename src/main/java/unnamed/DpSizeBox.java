package unnamed;

/**
 * A size in dp, packed as DpSizeFactory packs it.
 */
public final class DpSizeBox {
    public final long packed;

    public DpSizeBox(long packed) {
        this.packed = packed;
    }

    public final float getWidth() {
        return Float.intBitsToFloat((int) (this.packed >> 32));
    }

    public final float getHeight() {
        return Float.intBitsToFloat((int) this.packed);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DpSizeBox && ((DpSizeBox) other).packed == this.packed;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.packed);
    }

    @Override
    public String toString() {
        return "DpSize(" + getWidth() + ".dp, " + getHeight() + ".dp)";
    }
}
