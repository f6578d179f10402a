/*
 * Gives Java callers the packed size in one static call and leaves the bit layout to PairPacking.
 */
package unnamed;

/**
 * Packs a dp width and height into one long, as Compose packs a DpSize (PairPacking.pack).
 */
public abstract class DpSizeFactory {
    public static long of(float width, float height) {
        return PairPacking.pack(width, height);
    }
}
