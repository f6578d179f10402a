/*
 * Only raises the node's drawInvalid flag; this call redraws nothing itself.
 */
package unnamed;

/**
 * Marks the draw of a text node as out of date, so that the next pass runs it again.
 */
public abstract class DrawInvalidation {
   public static void invalidate(TextNode node) {
      node.drawInvalid = true;
   }
}
