package unnamed;

/**
 * Packs a dp width and height into one long, width float bits high and height low, as Compose
 * packs a DpSize.
 */
public abstract class DpSizeFactory {
    public static long of(float width, float height) {
        return ((long) Float.floatToRawIntBits(width) << 32) | (Float.floatToRawIntBits(height) & 0xFFFFFFFFL);
    }
}
