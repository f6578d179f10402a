/*
 * A plain holder that ties a delegate to its parent, its inserted node and its slot data. Only
 * depth can change after construction.
 */
package unnamed;

/**
 * The owner of a NodeDelegate (not Compose's composer): it sits under a parent delegate, holds
 * the node it inserts, counts how deep its nested edits go, and carries the slot data that tracked
 * sets hold for it.
 */
public final class Composer {
   public final NodeBase parent;
   public final Node node;
   public final Object slotData;
   public int depth;

   public Composer(NodeBase parent, Node node, Object slotData) {
      this.parent = parent;
      this.node = node;
      this.slotData = slotData;
   }
}
