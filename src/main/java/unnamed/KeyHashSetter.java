package unnamed;

/**
 * Sets the composite key hash of a layout node.
 */
public interface KeyHashSetter extends HashSetter {
}
