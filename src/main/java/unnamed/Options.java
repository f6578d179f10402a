package unnamed;

/**
 * Extra settings a NodeDelegate is created with; the delegate keeps none of them.
 */
public final class Options {
}
