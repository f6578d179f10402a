/*
 * Never instantiated, because the private constructor leaves only the class itself usable.
 */
package unnamed;

/**
 * The type a type chain is built from: each level of a chain names this class once.
 */
public final class NodeType {
   private NodeType() {
   }
}
