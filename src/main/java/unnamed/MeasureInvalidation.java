/*
 * Sets the node's measureInvalid flag; it never clears the flag or measures anything.
 */
package unnamed;

/**
 * Marks the measure of a text node as out of date, so that the next pass runs it again.
 */
public abstract class MeasureInvalidation {
   public static void invalidate(TextNode node) {
      node.measureInvalid = true;
   }
}
