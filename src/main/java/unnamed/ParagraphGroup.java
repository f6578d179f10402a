/*
 * Every instance is alike, since the constructor body is empty whatever constraints or line limit
 * are passed.
 */
package unnamed;

/**
 * A text's paragraphs laid out within constraints, at most maxLines lines, ending in an ellipsis
 * when cut short if ellipsis is set. Nothing reads them back, so the values are not kept.
 */
public final class ParagraphGroup {
   public ParagraphGroup(ParagraphIntrinsicsSet intrinsics, long constraints, int maxLines, boolean ellipsis) {
   }
}
