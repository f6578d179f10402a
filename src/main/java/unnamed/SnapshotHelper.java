/*
 * Registers an action with the owner's snapshot observer, reusing or lazily creating the owner's
 * observer node first.
 */
package unnamed;

public abstract class SnapshotHelper {
    public static SnapshotObserverRef snapshotObserver;

    public static final void observeSnapshot(SnapshotOwner snapshotOwner, Action action) {
        Node node = snapshotOwner.observerNode;
        // Created once per owner and cached on it, so later calls reuse the same node.
        if (node == null) {
            node = new Node((ObservedNode) snapshotOwner);
            snapshotOwner.observerNode = node;
        }
        ((AndroidOwnerView) NodeUtils.requireOwner(snapshotOwner)).getSnapshotObserver().observeReads(node, ObserveCallbacks.NODE_CHANGED, action);
    }
}
