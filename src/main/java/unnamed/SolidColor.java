/*
 * Immutable: the colour is fixed at construction, so one instance can fill many paths.
 */
package unnamed;

/**
 * The single colour a path of the tools menu's icons is filled with, as Compose's packed colour
 * value. ImageVectorBuilder.addPath paints the path with it.
 */
public final class SolidColor {
    public final long color;

    public SolidColor(long color) {
        this.color = color;
    }
}
