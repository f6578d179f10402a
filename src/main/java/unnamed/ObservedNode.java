/*
 * Implemented by the targets that Node wraps and NODE_CHANGED notifies.
 */
package unnamed;

/**
 * A node told when a value it read under observation has changed.
 */
public interface ObservedNode {
   void onObservedReadsChanged();
}
