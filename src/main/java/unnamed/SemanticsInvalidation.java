/*
 * Only flips the node's semanticsInvalid flag to true; no other field of the node changes.
 */
package unnamed;

/**
 * Marks the semantics of a text node as out of date, so that the next pass runs it again.
 */
public abstract class SemanticsInvalidation {
   public static void invalidate(TextNode node) {
      node.semanticsInvalid = true;
   }
}
