/*
 * An immutable holder of the packed long; reading the width or the height means unpacking its
 * float bits.
 */
package unnamed;

/**
 * A size in pixels: width float bits in the high 32 bits of packed, height in the low 32.
 */
public final class SizeValue {
    public final long packed;

    public SizeValue(long packed) {
        this.packed = packed;
    }
}
