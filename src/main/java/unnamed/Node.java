/*
 * Wraps an ObservedNode so observation callbacks can first check whether their target is still
 * live.
 */
package unnamed;

/**
 * A node handed around a tree: edits insert, remove and bind it, and a snapshot observation is
 * scoped to it. It stands for the node it observes for, if any; while that node is a modifier
 * node, the scope is valid only as long as the node is attached.
 */
public final class Node {
   public final ObservedNode observed;

   public Node(ObservedNode observed) {
      this.observed = observed;
   }

   /** True while reads observed under this node should still be reported to it. */
   public final boolean isValid() {
      ObservedNode observed = this.observed;
      // A modifier node counts only while attached; any other non-null observed always counts, and
      // null never does.
      if (observed instanceof ModifierNode) {
         return ((ModifierNode) observed).isAttached();
      }
      return observed != null;
   }
}
