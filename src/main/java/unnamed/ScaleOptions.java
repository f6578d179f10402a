package unnamed;

/**
 * The options a ScaleSource gives with its scale.
 */
public final class ScaleOptions {
}
