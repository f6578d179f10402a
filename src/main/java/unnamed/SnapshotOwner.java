/*
 * Adds one public field to ModifierNode and passes kindSet up unchanged; observerNode starts null.
 */
package unnamed;

/**
 * A modifier node that observes the snapshot state it reads. observerNode, made on its first
 * observation, scopes those reads to it.
 */
public abstract class SnapshotOwner extends ModifierNode {
    public Node observerNode;

    public SnapshotOwner(int kindSet) {
        super(kindSet);
    }
}
