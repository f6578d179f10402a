/*
 * A one-method callback that receives the node to bind.
 */
package unnamed;

/**
 * What a node is bound to when a delegate binds it: the content run for the node.
 */
public interface Binding {
   void bind(Node node);
}
