package unnamed;

/**
 * The options message ProtoRecord holds in its options_ field.
 */
public final class OptionsRecord {
}
