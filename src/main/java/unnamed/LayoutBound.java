package unnamed;

/**
 * Where a measure of a slot starts or ends; an ItemSlot holds one for each end once measured.
 */
public final class LayoutBound {
}
